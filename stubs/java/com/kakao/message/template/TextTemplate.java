// Stand-in for com.kakao.message.template.TextTemplate (Kakao SDK v1, not served here).
package com.kakao.message.template;

public class TextTemplate {
	private final String text;
	private final LinkObject link;

	private TextTemplate(String text, LinkObject link) {
		this.text = text;
		this.link = link;
	}

	public static Builder newBuilder(String text, LinkObject link) {
		return new Builder(text, link);
	}

	@Override
	public String toString() {
		return link == null || link.getWebUrl() == null ? text : text + "\n" + link.getWebUrl();
	}

	public static class Builder {
		private final String text;
		private final LinkObject link;

		Builder(String text, LinkObject link) {
			this.text = text;
			this.link = link;
		}

		public TextTemplate build() {
			return new TextTemplate(text, link);
		}
	}
}
