package com.jalvinex.sf.client.apps.devtools.httptest;

import com.jalvinex.sf.client.common.validator.SfValidatorForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * A form containing a list of selections of tests to run.
 *
 */
public class TestSelectionForm extends SfValidatorForm {
    private static final long serialVersionUID = -8164888993140968663L;
    private String[] mSelectedTests;
    private boolean mQuickTestMode;
    private String mTestRunId;

    /**
     * Reset the state of the form.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        setSelectedTests(new String[0]);
        mQuickTestMode = false;
    }

    /**
     * Return the names of tests to test.
     */
    public String[] getSelectedTests() {
        return mSelectedTests;
    }

    public void setSelectedTests(String[] selectedTests) {
        mSelectedTests = selectedTests;
    }

    /**
     * Whether to run this test in quick mode.
     */
    public boolean isQuickTestMode() {
        return mQuickTestMode;
    }

    public void setQuickTestMode(boolean quickTestMode) {
        mQuickTestMode = quickTestMode;
    }

    public String getTestRunId() {
        return mTestRunId;
    }

    public void setTestRunId(String testRunId) {
        mTestRunId = testRunId;
    }
}
