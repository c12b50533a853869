package com.jd.network.protocol;

public final class R {
	private R() {
	}

	public static final class layout {
		private layout() {
		}
	}

	public static final class Id2 {
		private Id2() {
		}
	}

	public static final class string {
		private string() {
		}
	}
}
