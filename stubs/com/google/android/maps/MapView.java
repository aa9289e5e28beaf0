/*
 * Stand-in for the Google Maps v1 add-on library (com.google.android.maps), which no registry serves.
 * Only the members the app calls; see README.md.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A map view that draws no tiles, only its overlays, placed by a Web Mercator projection around its
 * centre: at zoom level z the world is 256 * 2^z pixels wide.
 */
public class MapView extends View {

	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	private final Projection projection = new Projection() {
		@Override
		public Point toPixels(GeoPoint in, Point out) {
			if (out == null) {
				out = new Point();
			}
			double[] point = worldPixels(in);
			double[] middle = worldPixels(center);
			out.x = (int) Math.round(point[0] - middle[0] + getWidth() / 2.0);
			out.y = (int) Math.round(point[1] - middle[1] + getHeight() / 2.0);
			return out;
		}
	};

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long when = getDrawingTime();
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			// The returned flag is ignored here; in the library, true asks the map to redraw at
			// once.
			overlay.draw(canvas, this, true, when);
			overlay.draw(canvas, this, false, when);
		}
	}

	private double[] worldPixels(GeoPoint point) {
		double size = 256 * Math.pow(2, zoom);
		double latitude = Math.toRadians(point.getLatitudeE6() / 1E6);
		double x = (point.getLongitudeE6() / 1E6 + 180) / 360 * size;
		double y = (1 - Math.log(Math.tan(latitude) + 1 / Math.cos(latitude)) / Math.PI) / 2 * size;
		return new double[] { x, y };
	}
}
