/*
 * Supplies GeneralLedger records and their ordering. instance() returns one shared factory, create
 * marks each new record as created, and the comparator orders entries by effect date and then ID;
 * sort applies that comparator to a list in place.
 */
package com.ralnefen.tableObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GeneralLedgerFactory extends DatabaseObjectFactory<GeneralLedger> {

    private static GeneralLedgerFactory _instance = null;

    /**
     * The factory is built on the first call, and every later call returns that same object.
     */
    public static GeneralLedgerFactory instance() {

        if (_instance == null) { 
            _instance = new GeneralLedgerFactory();
        }
        return _instance;

    }   
    
    @Override
    public GeneralLedger create() {
        GeneralLedger gl =  new GeneralLedger();
        gl.setCreated(true);
        return gl;
    }
   
    @Override
    public Comparator<GeneralLedger> getComparator() {
        return new Comparator<GeneralLedger>() {
            @Override
            public int compare(GeneralLedger t1, GeneralLedger t2) {
                // Both records need an EffectDate; a null one throws NullPointerException here.
                int result = t1.getEffectDate().compareTo(t2.getEffectDate());
                if (result != 0)
                    return result;
                // Equal dates fall back to ascending ID, using comparisons rather than subtraction
                // so that large longs cannot overflow. For example, two entries on the same date
                // with IDs 9 and 5 sort with 5 first.
                if (t1.ID < t2.ID)
                    return -1;
                if (t1.ID > t2.ID)
                    return 1;
                return 0;
            }
        };    
    }
    @Override
    public void sort(ArrayList<GeneralLedger> l) {
        // Collections.sort reorders the caller's list in place and is stable, though the ID
        // tie-break leaves only records with equal ID and date in their input order.
        Collections.sort(l, this.getComparator());
    }
}
