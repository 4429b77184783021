/*
 * Bundles one quiz result in public fields filled by the constructor: remaining time and score as
 * strings, with total, right and coin counts as ints.
 */
package com.pridalia.app.otto;

public class RecordQuizResultEvent {
	
	public String remainingTime;
	public String score;
	public int totalNum;
	public int rightNum;
	public int coinsNum;
	
	public RecordQuizResultEvent(String remainingTime, String score, int totalNum, int rightNum, int coinsNum){
		this.remainingTime = remainingTime;
		this.score = score;
		this.totalNum = totalNum;
		this.rightNum = rightNum;
		this.coinsNum = coinsNum;
	}
	
}
