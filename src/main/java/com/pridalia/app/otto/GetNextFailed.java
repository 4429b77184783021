/*
 * Pairs a numeric failure code with a text message; toString joins them, so code 2 with info "x"
 * prints "(2, x)".
 */
package com.pridalia.app.otto;

/**
 * 获取新的quiz题失败
 */
public class GetNextFailed {
	public int fail_code;
	public String fail_info;
	
	public GetNextFailed(int fail_code, String fail_info){
		this.fail_code = fail_code;
		this.fail_info = fail_info;
	}

	@Override
	public String toString() {
		return "(" + fail_code + ", " + fail_info + ")";
	}
	
}
