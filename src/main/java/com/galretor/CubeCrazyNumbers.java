/*
 * Builds a textured cube whose six faces all show the picture for one digit from 1 to 8. The
 * constructor fills the vertex, texture-coordinate and index buffers from plain arrays.
 * loadGLTexture must run with a live GL context before draw, because draw binds the texture name
 * that loadGLTexture generates. Each face adds four vertices, eight texture coordinates and six
 * indices, so 24 vertices are drawn as 12 triangles.
 */
package com.galretor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A cube of half-size 1 whose six faces show the picture of its digit (1 to 8). The buffers are
 * built without GL calls; the texture is loaded once a GL context exists.
 */
public class CubeCrazyNumbers {
	/**
	 * Looked up with number - 1, so number 1 picks the first picture; a number outside 1 to 8
	 * makes loadGLTexture throw ArrayIndexOutOfBoundsException.
	 */
	private static final int[] DIGITS = { R.drawable.uno, R.drawable.dos, R.drawable.tres,
			R.drawable.cuatro, R.drawable.cinco, R.drawable.seis, R.drawable.siete, R.drawable.ocho };

	private final int number;
	private final FloatBuffer vertexBuffer;
	private final FloatBuffer textureBuffer;
	private final ByteBuffer indexBuffer;
	/**
	 * Holds the one texture name that glGenTextures writes; it stays 0 until loadGLTexture has
	 * run.
	 */
	private final int[] textures = new int[1];

	/** Four corners a face: front, back, left, right, top, bottom. */
	private static final float[] VERTICES = {
			-1, -1, 1, 1, -1, 1, -1, 1, 1, 1, 1, 1,
			1, -1, -1, -1, -1, -1, 1, 1, -1, -1, 1, -1,
			-1, -1, -1, -1, -1, 1, -1, 1, -1, -1, 1, 1,
			1, -1, 1, 1, -1, -1, 1, 1, 1, 1, 1, -1,
			-1, 1, 1, 1, 1, 1, -1, 1, -1, 1, 1, -1,
			-1, -1, -1, 1, -1, -1, -1, -1, 1, 1, -1, 1 };

	public CubeCrazyNumbers(int number) {
		this.number = number;
		// 6 faces × 4 corners × 2 coordinates gives 48 floats, and 6 faces × 2 triangles × 3
		// indices gives 36 bytes.
		float[] texture = new float[48];
		byte[] indices = new byte[36];
		for (int face = 0; face < 6; face++) {
			// Each face maps the whole picture, upright: bottom-left, bottom-right, top-left, top-right.
			System.arraycopy(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 }, 0, texture, face * 8, 8);
			// corner is the face's first vertex: face 2 (left) starts at 8 and gets triangles 8,
			// 9, 11 and 8, 11, 10, which split the square along its diagonal from corner to corner
			// + 3.
			int corner = face * 4;
			System.arraycopy(new byte[] { (byte) corner, (byte) (corner + 1), (byte) (corner + 3),
					(byte) corner, (byte) (corner + 3), (byte) (corner + 2) }, 0, indices, face * 6, 6);
		}
		vertexBuffer = Mesh.floatBuffer(VERTICES);
		textureBuffer = Mesh.floatBuffer(texture);
		// Built direct and in native order like Mesh.floatBuffer, then rewound to 0 so draw reads
		// from the first index; the largest index, 23, fits in a byte.
		indexBuffer = ByteBuffer.allocateDirect(indices.length).order(ByteOrder.nativeOrder());
		indexBuffer.put(indices);
		indexBuffer.position(0);
	}

	public void loadGLTexture(GL10 gl, Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Keeps the bitmap at its pixel size instead of scaling it for the screen density.
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), DIGITS[number - 1], options);
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// texImage2D has already copied the pixels into the bound texture, so the bitmap is no
		// longer needed.
		bitmap.recycle();
	}

	public void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		// 36 unsigned-byte indices, matching indexBuffer, draw the 12 triangles.
		gl.glDrawElements(GL10.GL_TRIANGLES, 36, GL10.GL_UNSIGNED_BYTE, indexBuffer);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
}
