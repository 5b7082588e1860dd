/*
 * Serializable page of comments: a CommentInfo Vector with its int total, an optional hongbao
 * comment with a separate have_hongbao flag, and a BiaoQingInfo Vector.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class CommentInfo_1 implements Serializable {

	public Vector<CommentInfo> commentInfoVec;
	public int total;
	public CommentInfo hongbao_commentInfo; //(可选)红包item
	public boolean have_hongbao;
	public Vector<BiaoQingInfo> biaoqingInfoVec;   //表情
	
	

}
