/*
 * Builds an axis-aligned box centred on the origin as a Mesh, with width, height and depth as full
 * side lengths. Eight corner vertices, twelve triangles over them and a colour for each vertex are
 * passed to the Mesh setters.
 */
package com.galretor;

public class Cube extends Mesh {
	public Cube(float width, float height, float depth) {
		// Eight corners, three floats each. Vertices 0-3 lie at z = -depth/2 in the order (-x,-y),
		// (+x,-y), (+x,+y), (-x,+y), and vertices 4-7 repeat that order at z = +depth/2; e.g.
		// width 2 gives x values of -1 or 1.
		float[] vertices = new float[24];

		float halfWidth = width / 2;
		float halfHeight = height / 2;
		float halfDepth = depth / 2;

		vertices[0] = -halfWidth;
		vertices[1] = -halfHeight;
		vertices[2] = -halfDepth;
		vertices[3] = halfWidth;
		vertices[4] = -halfHeight;
		vertices[5] = -halfDepth;
		vertices[6] = halfWidth;
		vertices[7] = halfHeight;
		vertices[8] = -halfDepth;
		vertices[9] = -halfWidth;
		vertices[10] = halfHeight;
		vertices[11] = -halfDepth;
		vertices[12] = -halfWidth;
		vertices[13] = -halfHeight;
		vertices[14] = halfDepth;
		vertices[15] = halfWidth;
		vertices[16] = -halfHeight;
		vertices[17] = halfDepth;
		vertices[18] = halfWidth;
		vertices[19] = halfHeight;
		vertices[20] = halfDepth;
		vertices[21] = -halfWidth;
		vertices[22] = halfHeight;
		vertices[23] = halfDepth;

		// 36 indices make 12 triangles, two per face, and each pair shares its first vertex and
		// splits the face along one diagonal.
		short[] indices = new short[36];

		// Faces in order: y = -height/2 (0,1,4,5), x = +width/2 (1,2,5,6), y = +height/2
		// (2,3,6,7), x = -width/2 (0,3,4,7), z = +depth/2 (4-7), z = -depth/2 (0-3).
		indices[0] = 0;
		indices[1] = 4;
		indices[2] = 5;

		indices[3] = 0;
		indices[4] = 5;
		indices[5] = 1;

		indices[6] = 1;
		indices[7] = 5;
		indices[8] = 6;

		indices[9] = 1;
		indices[10] = 6;
		indices[11] = 2;

		indices[12] = 2;
		indices[13] = 6;
		indices[14] = 7;

		indices[15] = 2;
		indices[16] = 7;
		indices[17] = 3;

		indices[18] = 3;
		indices[19] = 7;
		indices[20] = 4;

		indices[21] = 3;
		indices[22] = 4;
		indices[23] = 0;

		indices[24] = 4;
		indices[25] = 7;
		indices[26] = 6;

		indices[27] = 4;
		indices[28] = 6;
		indices[29] = 5;

		indices[30] = 3;
		indices[31] = 0;
		indices[32] = 1;

		indices[33] = 3;
		indices[34] = 1;
		indices[35] = 2;

		super.setIndices(indices);
		super.setVertices(vertices);

		// 32 values, four per vertex; the last four groups repeat the first four, so vertex k and
		// vertex k + 4 get the same colour.
		super.setColors(new float[] { 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f,
				1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f,
				0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f,
				1.0f, 1.0f, 0.0f, 1.0f, 1.0f });

	}
}
