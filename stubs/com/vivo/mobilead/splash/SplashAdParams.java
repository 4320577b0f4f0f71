// Stand-in for the vivo ad SDK (an ad service that cannot be had here): an ad's settings.
package com.vivo.mobilead.splash;

public class SplashAdParams {
	final String positionId;

	SplashAdParams(Builder builder) {
		positionId = builder.positionId;
	}

	public static class Builder {
		private final String positionId;

		public Builder(String positionId) {
			this.positionId = positionId;
		}

		public SplashAdParams build() {
			return new SplashAdParams(this);
		}
	}
}
