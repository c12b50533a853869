package com.weltetia.app.mall.bundle.libwjlogin;

public final class R {

	private R() {
	}

	public static final class string {

		private string() {
		}
	}
}
