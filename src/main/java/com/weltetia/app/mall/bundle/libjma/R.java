package com.weltetia.app.mall.bundle.libjma;

public final class R {

	private R() {
	}

	public static final class string {

		private string() {
		}
	}
}
