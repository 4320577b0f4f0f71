// Stand-in for the vivo ad SDK (an ad service that cannot be had here): an ad's settings.
package com.vivo.mobilead.video;

public class VideoAdParams {
	final String positionId;

	VideoAdParams(Builder builder) {
		positionId = builder.positionId;
	}

	public static class Builder {
		private final String positionId;

		public Builder(String positionId) {
			this.positionId = positionId;
		}

		public VideoAdParams build() {
			return new VideoAdParams(this);
		}
	}
}
