/*
 * Checks that ClosedArtifactValidator rejects an update whose original and updated status class
 * are both Close, with the exception's message as the only error in its feedback. An update passes
 * when either side is not Close.
 */
package com.jalvinex.sf.events;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import com.galroto.ce.soap60.webservices.tracker.ArtifactSoapDO;
import com.galroto.ctf.events.custom.events.ClosedArtifactValidator;

import org.junit.Test;

public class ClosedArtifactValidatorTest {

    /**
     * Builds an update event by admin with only the status classes set and no session key.
     */
    private static EventHandler60 validator(String originalStatusClass, String updatedStatusClass) {
        ArtifactSoapDO original = new ArtifactSoapDO();
        original.setStatusClass(originalStatusClass);
        ArtifactSoapDO updated = new ArtifactSoapDO();
        updated.setStatusClass(updatedStatusClass);
        EventHandler60 validator = new ClosedArtifactValidator();
        validator.init(new EventContext("artifact", "update", "admin", null, null), original, updated, null);
        return validator;
    }

    @Test
    public void updateOfClosedArtifactIsRejectedOthersPass() throws Exception {
        EventHandler60 closed = validator("Close", "Close");
        try {
            closed.processEvent();
            fail("a closed artifact was updated");
        } catch (Exception e) {
            // The feedback must hold exactly the thrown message and nothing else.
            assertArrayEquals(new String[] {e.getMessage()}, closed.getEventFeedback().getErrorMessages());
        }
        validator("Close", "Open").processEvent();
        validator("Open", "Close").processEvent();
    }
}
