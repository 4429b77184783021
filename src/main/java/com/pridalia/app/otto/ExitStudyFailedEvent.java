/*
 * Holds one error message, given at construction and returned unchanged by its getter.
 */
package com.pridalia.app.otto;

public class ExitStudyFailedEvent {

	public String errorMessage = null;

	public ExitStudyFailedEvent(String errorMessage){
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
	
}
