/*
 * Declares two callback methods, workToDo and onComplete, for implementers to supply.
 */
package com.bravevel.cotton.candies.maker.interfaces;

public interface IAsyncCallback {
    public void workToDo(); 
     
    public void onComplete();  
}
