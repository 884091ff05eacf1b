package com.alnemex.ui;

import java.util.Vector;

/**
 * Links component events on the current screen. A link registered with registerEvent makes the
 * destination component run dstEvent (through doEventAction) whenever the source component raises
 * srcEvent with srcValue as its value ("-1" for any value). The destination gets the pair
 * dstValue, dstExtra, or the source's own values when dstValue is "-1".
 */
public class ScreenEventListener {

	final ScreenManager screenManager;
	/** The registered links, each {srcComp, srcEvent, srcValue, dstComp, dstEvent, dstValue, dstExtra}. */
	public Vector eventLinks;
	/** Raised events waiting to be delivered, each {name, event, values}. */
	public Vector eventBacklog;
	private boolean delivering = false;

	public ScreenEventListener(ScreenManager screenManager) {
		// eventLinks and eventBacklog are not created here. They must be set before registerEvent
		// or handleEvent is called.
		this.screenManager = screenManager;
	}

	/**
	 * The source component only raises events once it is marked as registered, so it is looked up
	 * by name here; the screen's components must already be placed.
	 */
	public void registerEvent(String srcComp, String srcEvent, String srcValue, String dstComp,
			String dstEvent, String dstValue, String dstExtra) {
		eventLinks.addElement(new String[] { srcComp, srcEvent, srcValue, dstComp, dstEvent, dstValue, dstExtra });
		CustomUI source = ScreenManager.cvscreenManagerAppInterface.getMatchedComponent(srcComp);
		if (source != null) {
			source.setEventRegistered();
		}
	}

	/**
	 * An event raised by a destination while another is being delivered waits in eventBacklog and
	 * is delivered after it. The last entry of values is the value matched against srcValue. The
	 * last argument is false at every caller and is not used.
	 */
	public void handleEvent(String name, int event, String[] values, boolean flag) {
		eventBacklog.addElement(new Object[] { name, Integer.valueOf(event), values });
		// A call made from inside doEventAction only queues its event. The outer loop delivers it,
		// so delivery never recurses.
		if (delivering) {
			return;
		}
		delivering = true;
		try {
			while (eventBacklog.size() > 0) {
				Object[] raised = (Object[]) eventBacklog.remove(0);
				deliver((String) raised[0], ((Integer) raised[1]).intValue(), (String[]) raised[2]);
			}
		} finally {
			// Reset in finally, so a failed delivery does not block later events. Entries still
			// queued go out with the next handleEvent.
			delivering = false;
		}
	}

	private void deliver(String name, int event, String[] values) {
		// size() is read on every pass, so a link registered during delivery is matched in the
		// same pass.
		for (int i = 0; i < eventLinks.size(); i++) {
			String[] link = (String[]) eventLinks.elementAt(i);
			// event is compared as a decimal string. For example, 5 matches "5".
			if (!link[0].equals(name) || !link[1].equals("" + event)) {
				continue;
			}
			// Unless srcValue is "-1", the event must carry a non-empty values array whose last
			// entry equals srcValue.
			if (!link[2].equals("-1")
					&& (values == null || values.length == 0 || !link[2].equals(values[values.length - 1]))) {
				continue;
			}
			CustomUI destination = ScreenManager.cvscreenManagerAppInterface.getMatchedComponent(link[3]);
			if (destination == null) {
				continue;
			}
			String[] data;
			if (link[5].equals("-1")) {
				// The source's array is passed on as it is, and it may be null.
				data = values;
			} else {
				data = new String[] { link[5], link[6] };
			}
			try {
				// A non-numeric dstEvent or a failing action skips only this link; the remaining
				// links still run.
				destination.doEventAction(Integer.parseInt(link[4]), data);
			} catch (Exception e) {
			}
		}
	}
}
