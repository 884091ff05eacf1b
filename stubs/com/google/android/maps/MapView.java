/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no package registry
 * serves. A plain map without tiles: a ViewGroup that keeps the centre, the zoom level, the three
 * map-type flags and the live overlay list, draws its overlays in list order over a plain
 * background, and passes a tap to the overlays' onTap from the top one down. It needs no API key
 * and no MapActivity. Its zoom buttons controller shows its own ZoomControls in the map's bottom
 * right corner.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	static final int MIN_ZOOM = 1;
	static final int MAX_ZOOM = 21;

	GeoPoint center = new GeoPoint(0, 0);
	int zoomLevel = MIN_ZOOM;
	private boolean satellite;
	private boolean streetView;
	private boolean traffic;
	private boolean builtInZoomControls;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller;
	private final Projection projection;
	private ZoomButtonsController zoomButtons;

	private final int touchSlop;
	private float downX;
	private float downY;

	public MapView(Context context, String apiKey) {
		super(context);
		controller = new MapController(this);
		projection = new Projection(this);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public void setSatellite(boolean on) {
		satellite = on;
		invalidate();
	}

	public void setStreetView(boolean on) {
		streetView = on;
		invalidate();
	}

	public void setTraffic(boolean on) {
		traffic = on;
		invalidate();
	}

	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	public ZoomButtonsController getZoomButtonsController() {
		if (zoomButtons == null) {
			zoomButtons = new ZoomButtons(this);
		}
		return zoomButtons;
	}

	/** The zoom buttons: a ZoomControls child of the map, shown and hidden by setVisible. */
	static class ZoomButtons extends ZoomButtonsController {
		final ZoomControls controls;

		ZoomButtons(final MapView map) {
			super(map);
			controls = new ZoomControls(map.getContext());
			controls.setVisibility(View.GONE);
			controls.setOnZoomInClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					map.controller.setZoom(map.zoomLevel + 1);
				}
			});
			controls.setOnZoomOutClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					map.controller.setZoom(map.zoomLevel - 1);
				}
			});
			map.addView(controls);
		}

		@Override
		public void setVisible(boolean visible) {
			controls.setVisibility(visible ? View.VISIBLE : View.GONE);
		}

		@Override
		public void setZoomSpeed(long speed) {
			controls.setZoomSpeed(speed);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			child.layout(r - l - child.getMeasuredWidth(), b - t - child.getMeasuredHeight(), r - l, b - t);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(satellite ? Color.rgb(60, 80, 60) : Color.rgb(235, 230, 220));
		for (int i = 0; i < overlays.size(); i++) {
			// Each overlay gets only the pass with shadow false; the add-on calls draw twice,
			// shadow pass first.
			overlays.get(i).draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			if (builtInZoomControls) {
				getZoomButtonsController().setVisible(true);
			}
			return true;
		case MotionEvent.ACTION_UP:
			// A drag past the touch slop does nothing here, where the add-on's map pans with it.
			if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
				GeoPoint p = projection.fromPixels((int) event.getX(), (int) event.getY());
				for (int i = overlays.size() - 1; i >= 0; i--) {
					if (overlays.get(i).onTap(p, this)) {
						break;
					}
				}
			}
			return true;
		default:
			return true;
		}
	}
}
