/*
 * Holds contact details for a site and converts them to and from one URL-encoded string.
 * toURLString encodes each field, joins them as name=value pairs with &, then encodes the whole
 * result again, so it fits as a single value inside a larger query string. setURLString reverses
 * this: it decodes the outer layer, splits on & and =, and decodes each value. Fields default to
 * empty strings.
 */
package com.sec.gsbn.lms.ag.common.site;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.StringTokenizer;

public class SiteInformation {
	private String companyName = "";
	private String deptName = "";
	private String companyaddress = "";
	private String telephone = "";
	private String emailAddress = "";
	private String remark = "";
	
	
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getCompanyaddress() {
		return companyaddress;
	}
	public void setCompanyaddress(String companyaddress) {
		this.companyaddress = companyaddress;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getEmailAddress() {
		return emailAddress;
	}
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	/**
	 * Example: company A&B with other fields empty gives CO_NM=A%26B&DT_NM=&..., and the outer
	 * encoding turns that into CO_NM%3DA%2526B%26DT_NM%3D%26... A null field throws
	 * NullPointerException from URLEncoder; null is returned only if UTF-8 is unavailable.
	 */
	public String toURLString() {
		String rtnval = null;
		try {
			Object[] value = {
					URLEncoder.encode(getCompanyName(),"UTF-8"),
					URLEncoder.encode(getDeptName(),"UTF-8"),
					URLEncoder.encode(getCompanyaddress(),"UTF-8"),
					URLEncoder.encode(getTelephone(),"UTF-8"),
					URLEncoder.encode(getEmailAddress(),"UTF-8"),
					URLEncoder.encode(getRemark(),"UTF-8"),
					};
			rtnval = String.format("CO_NM=%s&DT_NM=%s&ADDR=%s&TEL_NO=%s&EMAIL=%s&RMK=%s", value);
			rtnval = URLEncoder.encode(rtnval,"UTF-8");
		} catch (UnsupportedEncodingException e) {}
		return rtnval;
	}
	
	/**
	 * Null or empty input leaves all fields unchanged, as do unknown names and empty values.
	 */
	public void setURLString(String urlString) {
		StringTokenizer sTokenize = null;
		try {
			if(urlString != null && (!urlString.equals(""))) {
				// This outer decode restores the & and = separators while each value stays encoded
				// once; e.g. %2526 becomes %26, which the per-field decode then turns into &.
				sTokenize = new StringTokenizer(URLDecoder.decode(urlString,"UTF-8"),"&");
				while(sTokenize.hasMoreTokens()) {
					String nameValue = sTokenize.nextToken();
					String[] splitString = nameValue.split("=");
					if(splitString.length > 0) {
						if ( ( splitString.length > 1 ) && ( splitString[0].equals("CO_NM") ) ){
							setCompanyName(URLDecoder.decode(splitString[1],"UTF-8"));
						} else if ( ( splitString.length > 1 ) && ( splitString[0].equals("DT_NM") ) ){
							setDeptName(URLDecoder.decode(splitString[1],"UTF-8"));
						} else if ( ( splitString.length > 1 ) && ( splitString[0].equals("ADDR") ) ){
							setCompanyaddress(URLDecoder.decode(splitString[1],"UTF-8"));
						} else if ( ( splitString.length > 1 ) && ( splitString[0].equals("TEL_NO") ) ){
							setTelephone(URLDecoder.decode(splitString[1],"UTF-8"));
						} else if ( ( splitString.length > 1 ) && ( splitString[0].equals("EMAIL") ) ){
							setEmailAddress(URLDecoder.decode(splitString[1],"UTF-8"));
						} else if ( ( splitString.length > 1 ) && ( splitString[0].equals("RMK") ) ){
							setRemark(URLDecoder.decode(splitString[1],"UTF-8"));
						}
					}
				}	
			}
		} catch (UnsupportedEncodingException e) {}
	}
}
