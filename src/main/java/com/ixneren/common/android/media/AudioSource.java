package com.ixneren.common.android.media;

/**
 * Pull-style source of sample chunks.
 */
public interface AudioSource {

	public static class AudioChunk {
		short[] samples;
		
		/**
		 * Set separately from the array, not derived from samples.length.
		 */
		int length;
		
		public AudioChunk(short[] samples) {
			this.samples = samples;
		}

		public void setLength(int newLength) {
			length = newLength;
		}
		
		public int getLength() {
			return length;
		}
	};
	
	/**
	 * Interface fields are static final, so this is read once, when the interface is initialized.
	 */
	public int sampleRate = AudioConfig.getSampleRate();
	
	/**
	 * Shared chunk with null samples and length 0.
	 */
	public AudioChunk EMPTY = new AudioChunk(null);
	
	int getChannels();

	/** The source's length in milliseconds, as far as it is known before reading. */
	int getDurationEstimateMillis();
	
	AudioChunk getChunk();
	
}
