/*
 * Renders a link whose href calls the page script submitForm on the form found by element id,
 * passing an action value that is "submit" unless setValue replaces it.
 */
package com.jalvinex.sf.customization.widgets;

public class SubmitLink implements UIWidget
{
   private String mFormid;
   private String mValue;
   private String mLinkText;
   
   public SubmitLink(String formId, String linkText)
   {
      mValue = "submit";
      mFormid = formId;
      mLinkText = linkText;
   }
   
   public void setValue(String value)
   {
      mValue = value;
   }
   
   /*
    * @see com.jalvinex.sf.customization.widgets.UIWidget#getHtml()
    */
   public String getHtml()
   {
      String form = "getElementById('"+mFormid+"')";
      
      StringBuffer results = new StringBuffer();
      results.append("<a href=\"javascript:");
      // Form id "f1" gives javascript:submitForm(document.getElementById('f1'), 'submit'); inside
      // the href.
      results.append("submitForm(document.").append(form).append(", '").append(mValue).append("');");
      results.append("\"");
      results.append(">").append(mLinkText).append("</a>");
      
      return results.toString();
   }

}
