/*
 * Holds a path as a list of command segments, parsed from an SVG-like string or built with moveTo,
 * lineTo and close. It turns that list back into a string, an Android Path, a point list or a
 * bounding box. Commands M, L, Q, C and Z are handled, plus O, a circle given as center and
 * radius. The bounding box is cached in bounds and cleared by each call that adds or scales
 * coordinates; the builder and scale methods change this instance and return it for chaining.
 */
package com.ixneren.common.android;

import android.graphics.Path;
import android.graphics.RectF;

import com.ixneren.common.geometry.Point2;

import java.util.ArrayList;
import java.util.List;

public class SvgPath {
	private List<PathSegment> segments = new ArrayList<PathSegment>();
	private RectF bounds = null;
	public static SvgPath parse(String svgPath) {
		SvgPath path = new SvgPath();
		PathSegment segment = null;
		
		int valueStart = -1;
		int valueIndex = 0;
		// A letter starts a new segment, a digit, '-' or '.' extends the current number, and any
		// other character ends it. For "M10 20L30 40Z" the first space stores 10 at index 0, L
		// flushes 20 at index 1, and Z flushes 40 into the L segment. Since '-' never starts a new
		// token, "10-5" is read as a single number and rejected.
		for (int i=0; i<svgPath.length(); i++) {
			char c = svgPath.charAt(i);
			
			if ( Character.isLetter(c) ) {
				// Flushes a number that is directly followed by a letter, as in "20L". valueIndex is not
				// advanced because the segment ends here.
				if (valueStart >= 0) {
					segment.setValue(valueIndex, parseNumber(svgPath, valueStart, i));
				}
				segment = new PathSegment(c);
				path.segments.add(segment);
				valueIndex=0;
				valueStart=-1;
			} else if ("-.0123456789".indexOf(c)>=0) {
				if (valueStart < 0) {
					valueStart = i;
				}
			} else {
				if (valueStart >= 0) {
					segment.setValue(valueIndex, parseNumber(svgPath, valueStart, i));
					valueIndex++;
					valueStart = -1;
				}
			}
		}
		
		// Stores a number that runs to the end of the string, as in "L 5 7".
		if (valueStart >= 0) {
			segment.setValue(valueIndex, parseNumber(svgPath, valueStart, svgPath.length()));
		}
		
		return path;
	}

	private static float parseNumber(String svgPath, int start, int end) {
		String token = svgPath.substring(start, end);
		try {
			return Float.parseFloat(token);
		} catch (NumberFormatException e) {
			// Callers of parse see an IllegalArgumentException that names the bad token.
			throw new IllegalArgumentException("Invalid value [" + token + "]" );
		}
	}
	
	public SvgPath moveTo(float x, float y) {
		segments.add(new PathSegment('M', x, y));
		bounds = null;
		return this;
	}
	
	public SvgPath lineTo(float x, float y) {
		segments.add(new PathSegment('L', x, y));
		bounds = null;
		return this;
	}
	
	/**
	 * bounds is kept because extendBounds ignores Z segments.
	 */
	public SvgPath close() {
		segments.add(new PathSegment('Z'));
		return this;
	}
	
	public String toSvgString() {
		StringBuilder sb = new StringBuilder();
		
		for (PathSegment s : segments) {
			sb.append(s.toString()).append(' ');
		}
		
		return sb.toString().trim();
	}

	
	/**
	 * Starts from a zero rectangle at the origin, so the result always contains (0,0). Control
	 * points of Q and C are included, so the box can be larger than the drawn curve.
	 */
	public RectF getBounds() {
		if (bounds != null) {
			return bounds;
		}
		
		bounds = new RectF(0, 0, 0, 0);
		
		for (PathSegment s : segments) {
			s.extendBounds(bounds);
		}
		
		return bounds;
	}
	
	public SvgPath scale(float amount) {
		return scaleXY(amount, amount);
	}
	
	public SvgPath scaleXY(float x, float y) {
		for (PathSegment s : segments) {
			s.scale(x, y);
		}
		
		bounds = null;
		
		return this;
	}
	
	public Path toPath() {
		Path p = new Path();
		for(PathSegment s : segments) {
			s.drawTo(p);
		}
		
		return p;
	}
	
	/**
	 * Return the points which define this path, for functional use
	 */
	public List<Point2> getPoints() {
		// Q and C contribute only their end points; a circle gives its four extreme points and Z
		// gives none.
		List<Point2> points = new ArrayList<Point2>();

		for(PathSegment s : segments) {
			switch (s.command) {
			case 'C': points.add(new Point2(s.values[4], s.values[5])); break;
			case 'Q': points.add(new Point2(s.values[2], s.values[3])); break;
			case 'O': 
				float cx = s.values[0];
				float cy = s.values[1];
				float r = s.values[2];
				points.add(new Point2(cx, cy-r));
				points.add(new Point2(cx, cy+r));
				points.add(new Point2(cx-r, cy));
				points.add(new Point2(cx+r, cy));
				break;
			case 'L': //nobreak
			case 'M': points.add(new Point2(s.values[0], s.values[1])); break;
			case 'Z': break;
			}
		}
		
		return points;
	}
	
	/**
	 * Returns whether this path is a simple rectangle, for functional use
	 */
	public boolean isRectangle() {
		// Needs exactly M, three L and Z, with edges alternating horizontal and vertical. For
		// example, M 0 0 L 10 0 L 10 5 L 0 5 Z passes, since y 0=0, x 10=10, y 5=5 and x 0=0.
		if (segments.size() != 5) {
			return false;
		}
		
		PathSegment s1 = segments.get(0);
		PathSegment s2 = segments.get(1);
		PathSegment s3 = segments.get(2);
		PathSegment s4 = segments.get(3);
		PathSegment s5 = segments.get(4);
		
		if (s1.command != 'M'
				|| s2.command != 'L'
				|| s3.command != 'L'
				|| s4.command != 'L'
				|| s5.command != 'Z') {
			return false;
		}
		
		//corner: top-right
		if (s1.values[1] != s2.values[1]
				//corner: top-left
				|| s2.values[0] != s3.values[0]
				//corner: bottom-left
				|| s3.values[1] != s4.values[1]
				//corner: bottom-right, and the top-right again
				|| s4.values[0] != s1.values[0]
				) {
			return false;
		}
		
		return true;
	}

	/**
	 * Applies this SVG path to the provided path, replacing any existing segments in it.
	 */
	public void applyTo(Path p) {
		p.reset();
		
		for(PathSegment s : segments) {
			s.drawTo(p);
		}		
	}

	static class PathSegment {
		// command letter: M = moveto, L = lineto, C = bezier
		char command;
		
		// depending on command:
		// lineto : x,y
		// moveto : x,y
		// curve  : x1,y1, x2,y2, x,y (x1,y1 is control-point 1) (x2,y2 is control-point 2)
		float[] values;
		
		/**
		 * Copies the values into a new array, so later scale calls do not write into the caller's
		 * array.
		 */
		private PathSegment(char command, float... values) {
			super();
			this.command = command;
			this.values = new float[values.length];
			for(int i=0; i<this.values.length; i++) {
				this.values[i] = values[i];
			}
		}

		/**
		 * Sizes values by the command's coordinate count. Z and other letters leave values null;
		 * toString checks for that, and the switch-based methods never read values for those
		 * commands.
		 */
		private PathSegment(char command) {
			super();
			this.command = command;
			
			switch(command) {
			case 'C': this.values = new float[6]; break;
			case 'Q': this.values = new float[4]; break;
			case 'L': // no break
			case 'M': this.values = new float[2]; break;
			case 'O': this.values = new float[3]; break;
			}
		}

		private void setValue(int i, float f) {
			this.values[i] = f;
		}
		
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(command);
			
			if (values != null) {
				for(float f : values) {
					sb.append(' ');
					// Whole values print without a fraction, e.g. 10.0 as "10" but 2.5 as "2.5".
					int fInt = (int)f;
					if (f == fInt) {
						sb.append(fInt);
					} else {
						sb.append(f);
					}
				}
			}
			
			return sb.toString();
		}

		void scale(float x, float y) {
			switch(command) {
			case 'C':
				values[0] *= x;
				values[1] *= y;
				values[2] *= x;
				values[3] *= y;
				values[4] *= x;
				values[5] *= y;
				break;
			case 'Q':	
				values[0] *= x;
				values[1] *= y;
				values[2] *= x;
				values[3] *= y;
				break;
			case 'L': // no break
			case 'M': 
				values[0] *= x;
				values[1] *= y;				
				break;
			case 'O': 
				//TODO: scale to ovals!
				values[0] *= x;
				values[1] *= y;
				values[2] *= x;
				break;
			}
		}
		
		void drawTo(Path p) {
			switch(command) {
			case 'C':
				p.cubicTo(values[0], values[1], values[2], values[3], values[4], values[5]);
				break;
			case 'Q':	
				p.quadTo(values[0], values[1], values[2], values[3]);
				break;
			case 'L':
				p.lineTo(values[0], values[1]);
				break;
			case 'M': 
				p.moveTo(values[0], values[1]);				
				break;
			case 'O': 
				p.addCircle(values[0], values[1], values[2], Path.Direction.CW);
				break;
			case 'Z':
				p.close();
				break;
			}			
		}

		void extendBounds(RectF bounds) {
			switch(command) {
			case 'C':
				bounds.union(values[0], values[1]);
				bounds.union(values[2], values[3]);
				bounds.union(values[4], values[5]);
				break;
			case 'Q':	
				bounds.union(values[0], values[1]);
				bounds.union(values[2], values[3]);
				break;
			case 'L': // no break
			case 'M': 
				bounds.union(values[0], values[1]);
				break;
			case 'O':
				// A circle adds its bounding square, e.g. center (10,10) and radius 4 add (6,6)
				// and (14,14).
				bounds.union(values[0]-values[2], values[1]-values[2]);
				bounds.union(values[0]+values[2], values[1]+values[2]);
				break;
			}			
		}
	}

}
