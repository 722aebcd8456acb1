// Stand-in for com.kakao.kakaolink.AppActionBuilder (Kakao SDK v1, not served here): an app link's
// per-OS action infos.
package com.kakao.kakaolink;

import java.util.ArrayList;
import java.util.List;

public class AppActionBuilder {
	private final List<AppActionInfoBuilder.AppActionInfo> infos = new ArrayList<>();

	public AppActionBuilder addActionInfo(AppActionInfoBuilder.AppActionInfo info) {
		infos.add(info);
		return this;
	}

	public AppAction build() {
		return new AppAction(new ArrayList<>(infos));
	}

	public static class AppAction {
		private final List<AppActionInfoBuilder.AppActionInfo> infos;

		AppAction(List<AppActionInfoBuilder.AppActionInfo> infos) {
			this.infos = infos;
		}

		@Override
		public String toString() {
			return infos.toString();
		}
	}
}
