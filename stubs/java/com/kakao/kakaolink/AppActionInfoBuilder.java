// Stand-in for com.kakao.kakaolink.AppActionInfoBuilder (Kakao SDK v1, not served here): the
// execute and market parameters of an app link for one OS.
package com.kakao.kakaolink;

public class AppActionInfoBuilder {
	private final String os;
	private String executeParam;
	private String marketParam;

	private AppActionInfoBuilder(String os) {
		this.os = os;
	}

	public static AppActionInfoBuilder createAndroidActionInfoBuilder() {
		return new AppActionInfoBuilder("android");
	}

	public static AppActionInfoBuilder createiOSActionInfoBuilder() {
		return new AppActionInfoBuilder("ios");
	}

	public AppActionInfoBuilder setExecuteParam(String executeParam) {
		this.executeParam = executeParam;
		return this;
	}

	public AppActionInfoBuilder setMarketParam(String marketParam) {
		this.marketParam = marketParam;
		return this;
	}

	public AppActionInfo build() {
		return new AppActionInfo(os, executeParam, marketParam);
	}

	public static class AppActionInfo {
		private final String os;
		private final String executeParam;
		private final String marketParam;

		AppActionInfo(String os, String executeParam, String marketParam) {
			this.os = os;
			this.executeParam = executeParam;
			this.marketParam = marketParam;
		}

		@Override
		public String toString() {
			return os + "{execparam=" + executeParam + ", marketparam=" + marketParam + "}";
		}
	}
}
