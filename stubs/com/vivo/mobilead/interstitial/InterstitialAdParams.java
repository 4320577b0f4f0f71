// Stand-in for the vivo ad SDK (an ad service that cannot be had here): an ad's settings.
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {
	final String positionId;

	InterstitialAdParams(Builder builder) {
		positionId = builder.positionId;
	}

	public static class Builder {
		private final String positionId;

		public Builder(String positionId) {
			this.positionId = positionId;
		}

		public InterstitialAdParams build() {
			return new InterstitialAdParams(this);
		}
	}
}
