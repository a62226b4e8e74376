/*
 * Checks ResponseMessage on three replies. The first carries every field plus names it ignores,
 * the second carries only status and error code, and the third is not a reply of this protocol at
 * all.
 */
package com.sec.gsbn.lms.ag.common.protocols.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sec.gsbn.lms.ag.common.protocols.UnHandleCommandException;
import com.sec.gsbn.lms.ag.common.site.SiteInformation;

import org.junit.Test;

public class ResponseMessageTest {

	@Test
	public void readsEveryFieldAndDecodesValues() throws Exception {
		SiteInformation site = new SiteInformation();
		site.setCompanyName("A&B Co.");
		site.setEmailAddress("it@example.com");
		// RSPCMD and UNKNOWN are ignored names and EMPTY has no value, so it is skipped; DNURL,
		// ERRMSG and ACTKEY test decoding of %-escapes and '+'.
		ResponseMessage reply = new ResponseMessage("RSPCMD=CKUP&STATUS=S&ERRCD=0&ERRMSG=all+done"
				+ "&VERSION=2.1&DNURL=http%3A%2F%2Fhost%2Fget%3Fv%3D2&DNSIZE=1024&ACTKEY=ABC%3D%3D"
				+ "&STEINF=" + site.toURLString() + "&AVCNT=3&TOTCNT=5&UNKNOWN=x&EMPTY=");

		assertEquals("S", reply.getStatus());
		assertEquals("0", reply.getErrorCode());
		assertEquals("all done", reply.getErrorMessage());
		assertEquals("2.1", reply.getProductVersion());
		assertEquals("http://host/get?v=2", reply.getDownLoadURL());
		assertEquals("1024", reply.getDownLoadFileSize());
		assertEquals("ABC==", reply.getActivationKey());
		// This passes only if site.toURLString() leaves no raw '&' or '=', since the reply is
		// split on both before STEINF reaches SiteInformation.
		assertEquals("A&B Co.", reply.getSiteInformation().getCompanyName());
		assertEquals("it@example.com", reply.getSiteInformation().getEmailAddress());
		assertEquals(3, reply.getAvailableActivationCount());
		assertEquals(5, reply.getTotalActivationCount());
	}

	@Test
	public void absentFieldsStayEmptyAndCountsZero() throws Exception {
		ResponseMessage reply = new ResponseMessage("RSPCMD=GCNT&STATUS=F&ERRCD=1100");
		assertEquals("F", reply.getStatus());
		assertNull(reply.getSiteInformation());
		assertEquals(0, reply.getAvailableActivationCount());
		assertEquals(0, reply.getTotalActivationCount());
	}

	@Test
	public void aReplyWithoutStatusIsNotOfThisProtocol() {
		try {
			// The body has no '&' or '=', so no field is set and the constructor throws with code
			// 1002 and no cause.
			new ResponseMessage("<html>not found</html>");
			fail("a reply without STATUS was read");
		} catch (UnHandleCommandException e) {
			assertNull(e.getCause());
		}
	}
}
