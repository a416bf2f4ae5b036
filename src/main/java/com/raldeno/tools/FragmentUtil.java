/*
 * Puts a fragment into a container view by committing a single replace transaction.
 */
package com.raldeno.tools;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtil {
	
	public static void SetFragment(FragmentManager mManager,int idFragment ,Fragment f){
		FragmentTransaction mTransaction = mManager.beginTransaction();
		mTransaction.replace(idFragment, f);
		// commit only schedules the change, so it is applied later on the main thread, not at
		// once.
		mTransaction.commit();
		
		
	}

}
