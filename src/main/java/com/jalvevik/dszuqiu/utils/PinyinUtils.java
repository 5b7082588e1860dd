package com.jalvevik.dszuqiu.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin initials for sorting and indexing names (pinyin4j).
 */
public class PinyinUtils {

	/**
	 * The first pinyin letter of every Chinese character of chinese, lowercase, with every other
	 * character kept as it is: "张三" gives "zs", "足球ab" gives "zqab", "Tom" gives "Tom".
	 */
	public static String getFirstSpell(String chinese) {
		StringBuilder pybf = new StringBuilder();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (char c : chinese.toCharArray()) {
			if (c > 128) {
				try {
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(c, defaultFormat);
					if (temp != null && temp.length > 0 && temp[0].length() > 0) {
						pybf.append(temp[0].charAt(0));
					} else {
						pybf.append(c);
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					pybf.append(c);
				}
			} else {
				pybf.append(c);
			}
		}
		return pybf.toString().replaceAll("\\W", "").trim();
	}
}
