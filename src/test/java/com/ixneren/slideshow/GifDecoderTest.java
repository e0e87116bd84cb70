package com.ixneren.slideshow;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

/**
 * GIF stickers: the decoder reads every frame with its delay, and a transparent pixel keeps what
 * the frame before drew there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifDecoderTest {

	@Test
	public void decodesFramesDelaysAndTransparency() throws Exception {
		// 4x2: frame 1 all red (500 ms); frame 2 blue on the left, transparent on the right (200 ms)
		InputStream in = getClass().getResourceAsStream("two_frames.gif");
		GifDecoder decoder = new GifDecoder();
		assertEquals(GifDecoder.STATUS_OK, decoder.read(in, 0));
		assertEquals(4, decoder.getWidth());
		assertEquals(2, decoder.getHeight());
		assertEquals(2, decoder.getFrameCount());

		decoder.advance();
		Bitmap first = decoder.getNextFrame();
		assertEquals(500, decoder.getNextDelay());
		assertEquals(0xFFFF0000, first.getPixel(3, 1));

		decoder.advance();
		Bitmap second = decoder.getNextFrame();
		assertEquals(200, decoder.getNextDelay());
		assertEquals(0xFF0000FF, second.getPixel(0, 0));
		assertEquals(0xFFFF0000, second.getPixel(3, 0));
	}

	@Test
	public void rejectsWhatIsNotAGif() {
		GifDecoder decoder = new GifDecoder();
		assertEquals(GifDecoder.STATUS_FORMAT_ERROR, decoder.read(new java.io.ByteArrayInputStream("PNG....not a gif".getBytes()), 0));
		assertEquals(0, decoder.getFrameCount());
	}
}
