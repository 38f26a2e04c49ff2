/*
 * Declares a single no-argument, no-result method for implementations to supply.
 */
package com.velnevio.punch;

public interface ActionResolver {
	
    public void showOrLoadInterstital();
	
}
