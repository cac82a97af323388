package com.galretor;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Meshes drawn in the order they were added, each in its own matrix.
 */
public class Group {
	private final ArrayList<Mesh> children = new ArrayList<Mesh>();

	public void add(Mesh mesh) {
		children.add(mesh);
	}

	public void draw(GL10 gl) {
		for (Mesh mesh : children) {
			gl.glPushMatrix();
			mesh.draw(gl);
			gl.glPopMatrix();
		}
	}
}
