/*
 * Event describing a move between pages of the event list pager: the page left, which may be null,
 * and the page reached, which is marked non-null.
 */
package com.dortatia.android.Event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortatia.android.fragment.EventListPagerFragment;

public class EventListPageChangedEvent
{
	/**
	 * Both fields are set only by the constructor and have no setters, so each instance keeps one
	 * fixed pair.
	 */
	private EventListPagerFragment.PageType origin = null;
	private EventListPagerFragment.PageType destination = null;

	public EventListPageChangedEvent(@Nullable final EventListPagerFragment.PageType origin, @NonNull final EventListPagerFragment.PageType destination)
	{
		this.origin = origin;
		this.destination = destination;
	}

	@Nullable
	public EventListPagerFragment.PageType getOrigin()
	{
		return origin;
	}

	@NonNull
	public EventListPagerFragment.PageType getDestination()
	{
		return destination;
	}
}
