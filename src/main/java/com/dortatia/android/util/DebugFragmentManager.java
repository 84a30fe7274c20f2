/*
 * Logs the fragment back stack, descending into each entry's fragment's child manager and
 * indenting two spaces per level.
 */
package com.dortatia.android.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class DebugFragmentManager {

	public static void displayBackStack(FragmentManager fm)
	{
		ZuLog.v("BACKSTACK", "*");
		displayBackStack(fm, 0);
	}
	
	private static void displayBackStack(FragmentManager fm, int depth)
	{
		int nEntries = fm.getBackStackEntryCount();
		
		for (int i=0; i<nEntries; i++)
		{
			FragmentManager.BackStackEntry be = fm.getBackStackEntryAt(i);
			ZuLog.d("BACKSTACK", "entry " + i + ": " + genPadding(depth) + be.getName());
			
			// Entries are matched to fragments by using the entry name as a fragment tag; an
			// unnamed entry, or a name with no such fragment, is logged without descending.
			if (be.getName() != null)
			{
				Fragment f = fm.findFragmentByTag(be.getName());
				FragmentManager proposedFM = null;
				
				if (f != null && (proposedFM = f.getChildFragmentManager()) != null)
				{
					displayBackStack( proposedFM, depth+1);
				}
			}
		}
	}
	
	private static String genPadding(int depth)
	{
		StringBuilder sb = new StringBuilder(depth * 2);
		
		for (int i=0; i<depth; i++)
		{
			sb.append(" ").append(" ");
		}
	
		return sb.toString();
	}
}
