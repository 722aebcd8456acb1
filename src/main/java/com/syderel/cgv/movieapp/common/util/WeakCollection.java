/*
 * Keeps objects through weak references, so being listed does not keep them alive, and compares
 * entries by identity. get returns a snapshot of the entries still alive and drops cleared
 * references as it scans. put uses that snapshot to skip an object that is already listed.
 */
package com.syderel.cgv.movieapp.common.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WeakCollection<T> {

    private LinkedList<WeakReference<T>> list = new LinkedList<WeakReference<T>>();        

    public void put(T t) {
                
        for(T entry : get())
            if(t == entry)
                return;

        list.add(new WeakReference<T>(t));
    }

    public List<T> get() {
        // Remove all cleared weak references and add all still
        // referenced objects to the returned list.

        List<T> result = new ArrayList<T>(list.size());

        List<WeakReference<T>> garbage = new LinkedList<WeakReference<T>>();

        for(WeakReference<T> wo : list) {
            T listener = wo.get();
            if(listener == null)
                garbage.add(wo);
            else
                result.add(listener);
        }

        for(WeakReference<T> wo : garbage) {
            list.remove(wo);
        }

        return result;
    }


    /**
     * Scans every reference and removes the last one whose referent is t. Passing null matches a
     * cleared reference.
     */
    public void remove(T t) {
        
        WeakReference<T>    found = null;
        
        for (WeakReference<T> e : list) {
            T entry = e.get();
            if(entry == t)
                found = e;
        }
        
        if(found != null) {
            list.remove(found);
        }
        
    }    
    
}
