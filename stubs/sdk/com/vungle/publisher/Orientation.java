// Stand-in for the Vungle ads SDK (com.vungle.publisher), which no registry serves.
package com.vungle.publisher;

public enum Orientation {
	autoRotate
}
