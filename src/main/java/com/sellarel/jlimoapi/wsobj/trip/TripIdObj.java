/*
 * Derives the display and cross-reference identifiers of a trip from a TripObj. The constructor
 * copies the job id, classifies the trip as "From", "To" or "" depending on which reference job id
 * is non-empty, and fills refNum, jobDsplId and affJobId to match. The remaining aff fields are
 * set only through their setters.
 */
package com.sellarel.jlimoapi.wsobj.trip;

import com.sellarel.StringUtils;

import java.io.Serializable;

public class TripIdObj implements Serializable {
	private static final long serialVersionUID = 3885214731793931252L;
	
	String jobDsplId;
	
	String affJobId;
	String affRefNum;
	String affDsplId;
	String affFromTo;
	
	int jobId;
	String refNum;
	
	public TripIdObj() {}
	
	/**
	 * Example: with refInJobId "A12" and refOutJobId null the trip is "From", and refNum and
	 * jobDsplId are both "A12". With both ids empty and jobId 4711, jobDsplId becomes "4711" and
	 * refNum stays null.
	 */
	public TripIdObj(TripObj tripObj){
		this.jobId = tripObj.getJobId();
		
		this.affFromTo = getJobTypeString(tripObj);
		
		switch (this.affFromTo) {
			case "From":
				processInJob(tripObj);
				break;
				
			case "To":
				processOutJob(tripObj);
				break;
				
			case "":
				processInternalJob(tripObj);
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * Null and empty strings both count as absent. The out id is checked second, so when both ids
	 * are present the result is "To".
	 */
	private String getJobTypeString(TripObj tripObj){
		String jobTypeString = "";
		if (!StringUtils.isNullOrEmpty(tripObj.getRefInJobId())) {
			jobTypeString = "From";
		}
		
		if (!StringUtils.isNullOrEmpty(tripObj.getRefOutJobId())) {
			jobTypeString = "To";
		}
		
		return jobTypeString;
	}
	
	private  void processInternalJob(TripObj tripObj){
		this.jobDsplId = Integer.toString(this.jobId);
	}
	
	/**
	 * This case is chosen only when the out id is null or empty, so affJobId ends up null or "".
	 */
	private  void processInJob(TripObj tripObj){
		this.refNum = tripObj.getRefInJobId();
		this.jobDsplId = tripObj.getRefInJobId();
		
		this.affJobId = (tripObj.getRefOutJobId()!=null) ? tripObj.getRefOutJobId() : null;
	}
	
	/**
	 * The in id is not checked in this case, so when both ids exist affJobId receives the linked
	 * in id.
	 */
	private void processOutJob(TripObj tripObj){
		this.refNum = tripObj.getRefOutJobId();
		this.jobDsplId = tripObj.getRefOutJobId();
		
		this.affJobId = (tripObj.getRefInJobId()!=null) ? tripObj.getRefInJobId() : null;
	}

	public int getJobId() {
		return jobId;
	}
	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	public String getRefNum() {
		return refNum;
	}
	public void setRefNum(String refNum) {
		this.refNum = refNum;
	}

	public String getJobDsplId() {
		return jobDsplId;
	}
	public void setJobDsplId(String jobDsplId) {
		this.jobDsplId = jobDsplId;
	}

	public String getAffJobId() {
		return affJobId;
	}
	public void setAffJobId(String affJobId) {
		this.affJobId = affJobId;
	}

	public String getAffRefNum() {
		return affRefNum;
	}
	public void setAffRefNum(String affRefNum) {
		this.affRefNum = affRefNum;
	}

	public String getAffDsplId() {
		return affDsplId;
	}
	public void setAffDsplId(String affDsplId) {
		this.affDsplId = affDsplId;
	}


	public String getAffFromTo() {
		return affFromTo;
	}
	public void setAffFromTo(String affFromTo) {
		this.affFromTo = affFromTo;
	}

	
}
