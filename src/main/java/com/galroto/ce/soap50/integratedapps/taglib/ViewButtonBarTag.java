/*
 * JSP tag that writes RenderButtonBar's output around its body: the start data in doStartTag, then
 * the body, then the end data in doEndTag. Both phases use the shared RenderButtonBar instance
 * with the current HTTP request.
 */
package com.galroto.ce.soap50.integratedapps.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag inserts the CTF button bar for the integrated apps, using
 * <code>RenderButtonBar</code> to produce the start and end tag output.
 */
public class ViewButtonBarTag extends TagSupport {

    public PageContext context;
    protected Tag parent;

    /*
     * (non-Javadoc)
     *
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() throws JspException {
        // Without a page context there is no request or writer, so the tag fails at once.
        if (pageContext == null)
            throw new JspException("Null Pointer Exception in Page Context");

        HttpServletRequest request = (HttpServletRequest) pageContext
                .getRequest();

        try {
            pageContext.getOut().write(
                    RenderButtonBar.getInstance().getStartTagData(request));
        } catch (IOException ioe) {
            // Write failures are wrapped in JspException, the only checked exception these tag
            // methods may throw.
            throw new JspException(ioe);
        }
        super.doStartTag();
        // The body is evaluated straight into the page output, right after the start data.
        return EVAL_BODY_INCLUDE;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException {
        super.doEndTag();
        try {
            HttpServletRequest request = (HttpServletRequest) pageContext
                    .getRequest();
            pageContext.getOut().write(
                    RenderButtonBar.getInstance().getEndTagData(request));
        } catch (IOException ioe) {
            throw new JspException(ioe);
        }
        // The rest of the JSP page goes on being evaluated after the end data.
        return EVAL_PAGE;
    }

    public void doFinally() {
        // Resets the tag's state through TagSupport.release.
        super.release();
    }
}
