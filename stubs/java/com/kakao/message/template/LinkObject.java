// Stand-in for com.kakao.message.template.LinkObject (Kakao SDK v1, not served here).
package com.kakao.message.template;

public class LinkObject {
	private final String webUrl;

	private LinkObject(String webUrl) {
		this.webUrl = webUrl;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public String getWebUrl() {
		return webUrl;
	}

	public static class Builder {
		private String webUrl;

		public Builder setWebUrl(String webUrl) {
			this.webUrl = webUrl;
			return this;
		}

		public LinkObject build() {
			return new LinkObject(webUrl);
		}
	}
}
