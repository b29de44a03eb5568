/*
 * Builds a circle path centered in the clip bounds whose diameter is the shorter side. A 100x60
 * area gives radius 30 at its center.
 */
package com.pelvitix.shape;

import android.graphics.Path;

public class CircleShape extends ClipShape {
	@Override
	public Path getPath() {
		float diameter;
		if(width < height){
			diameter =  width;
		}else{
			diameter = height;
		}
		path.reset();
		float centerX = clipBounds.left + width/2f ;
		float centerY = clipBounds.top + height/2f ;
		path.addCircle(centerX,centerY,diameter/2f, Path.Direction.CCW);
		path.close();
		return path;
	}
}
