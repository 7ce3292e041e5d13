/*
 * Renders a button as nested div markup whose middle holds either a generated link or
 * caller-supplied HTML. Callers set its options through bean-style setters before rendering.
 * getHtml joins buttonStart, the body and buttonEnd; the two halves are public, so a caller can
 * put its own markup between them instead. Clearing the display flag makes all three return an
 * empty string. buttonEnd may also emit scripts that register the button with a form element or
 * mark it disabled, both using the id built from the prefix and the button id.
 */
package com.jalvinex.sf.customization.widgets;

import com.jalvinex.sf.common.util.RequestUtil;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.common.Localizer;

import javax.servlet.http.HttpServletRequest;

public class Button implements UIWidget
{
   /**
    * Prepended to the button id to form the outer div's id and the id passed to the scripts; a
    * button id of "save" gives "_SfButton_save".
    */
   private static final String ID_PREFIX = "_SfButton_";

   private String mUrl;

   private String mLinkId;

   private String mApplicationName;

   private String mLabelKey;

   /**
    * Literal label text, used unless both the application name and the label key are set.
    */
   private String mLabel;

   private String mDisable;

   private String mDropdown;

   private String mMenuid;

   private String mFormname;

   private String mElementname;

   private String mButtonid;

   private String mMinselected;

   private String mMaxselected;

   private String mValidationfunction;

   private String mDisplayIf;

   /**
    * Defaults to true; when false, getHtml, buttonStart and buttonEnd all return an empty string.
    */
   private boolean mDisplay = true;

   /**
    * Used as the outer id only when no button id is set, and when set it also stops the
    * registration script in buttonEnd.
    */
   private String mStyleId;

   private String mStyle;

   private String mButtonTextStart;

   private String mButtonTextEnd;

   /**
    * When not empty, this replaces the generated link, and the url, link id and label are then
    * ignored.
    */
   private String mButtonContents;

   /**
    * Used only to read the user's locale for the localized label.
    */
   private HttpServletRequest mRequest;

   public Button(HttpServletRequest request)
   {
      mRequest = request;
   }

   /**
    * displayif tag
    */

   public String getDisplayIf()
   {
      return mDisplayIf;
   }

   /**
    * displayif tag
    */

   public void setDisplayIf(String displayIf)
   {
      mDisplayIf = displayIf;
   }

   /**
    * display tag
    */

   public boolean getDisplay()
   {
      return mDisplay;
   }

   /**
    * display tag
    */

   public void setDisplay(boolean display)
   {
      mDisplay = display;
   }

   /**
    * validationfunction tag
    */

   public String getValidationfunction()
   {
      return mValidationfunction;
   }

   /**
    * validationfunction tag
    */

   public void setValidationfunction(String validationfunction)
   {
      mValidationfunction = validationfunction;
   }

   /**
    * maxselected tag
    */

   public String getMaxselected()
   {
      return mMaxselected;
   }

   /**
    * maxselected tag
    */

   public void setMaxselected(String maxselected)
   {
      mMaxselected = maxselected;
   }

   /**
    * minselected tag
    */

   public String getMinselected()
   {
      return mMinselected;
   }

   /**
    * minselected tag
    */

   public void setMinselected(String minselected)
   {
      mMinselected = minselected;
   }

   /**
    * buttonid tag
    */

   public String getButtonid()
   {
      return mButtonid;
   }

   /**
    * buttonid tag
    */

   public void setButtonid(String id)
   {
      mButtonid = id;
   }

   /**
    * formname tag
    */

   public String getFormname()
   {
      return mFormname;
   }

   /**
    * formname tag
    */

   public void setFormname(String formname)
   {
      mFormname = formname;
   }

   /**
    * elementname tag
    */

   public String getElementname()
   {
      return mElementname;
   }

   /**
    * elementname tag
    */

   public void setElementname(String elementname)
   {
      mElementname = elementname;
   }

   /**
    * menuid tag
    */

   public void setMenuid(String value)
   {
      mMenuid = value;
   }

   /**
    * menuid tag
    */

   public String getMenuid()
   {
      return mMenuid;
   }

   /**
    * dropdown tag
    */

   public String getDropdown()
   {
      return mDropdown;
   }

   /**
    * dropdown tag
    */

   public void setDropdown(String dropdown)
   {
      mDropdown = dropdown;
   }

   /**
    * disable tag
    */

   public String getDisable()
   {
      return mDisable;
   }

   /**
    * disable tag
    */

   public void setDisable(String disable)
   {
      mDisable = disable;
   }

   /**
    * id tag
    */

   public String getStyleId()
   {
      return mStyleId;
   }

   /**
    * id tag
    */

   public void setStyleId(String styleId)
   {
      mStyleId = styleId;
   }

   public String getUrl()
   {
      return mUrl;
   }

   public void setUrl(String url)
   {
      mUrl = url;
   }

   public String getLinkId()
   {
      return mLinkId;
   }

   public void setLinkId(String linkId)
   {
      mLinkId = linkId;
   }

   public String getLabelKey()
   {
      return mLabelKey;
   }

   public void setLabelKey(String labelKey)
   {
      mLabelKey = labelKey;
   }

   public String getApplicationName()
   {
      return mApplicationName;
   }

   public void setApplicationName(String applicationName)
   {
      mApplicationName = applicationName;
   }

   public String getStyle()
   {
      return mStyle;
   }

   public void setStyle(String style)
   {
      mStyle = style;
   }

   public String getLabel()
   {
      return mLabel;
   }

   public void setLabel(String label)
   {
      mLabel = label;
   }

   public String getButtonContents()
   {
      return mButtonContents;
   }

   public void setButtonContents(String buttonContents)
   {
      mButtonContents = buttonContents;
   }

   /**
    * @see com.jalvinex.sf.customization.widgets.UIWidget#getHtml()
    */
   public String getHtml()
   {
      if (!getDisplay())
      {
         return "";
      }

      String buttonLabel = mLabel;

      // Both the application name and the key are needed for the lookup; with either missing the
      // literal label is used as it stands.
      if (mApplicationName != null && mLabelKey != null)
      {
         buttonLabel = Localizer.getLocalizedApplicationString(mLabelKey, mApplicationName, RequestUtil.getUserLocale(mRequest));
      }

      // The link gets an id attribute only when StringUtil.isEmpty reports the link id as not
      // empty.
      String idString = StringUtil.isEmpty(mLinkId) ? "" : " id=\"" + mLinkId + "\"";

      if (StringUtil.isEmpty(mButtonContents))
      {
         String buttonBody = "<a href=\"" + mUrl + "\"" + idString + ">" + buttonLabel + "</a>";
         return buttonStart() + buttonBody + buttonEnd();
      }
      else
      {
         return buttonStart() + mButtonContents + buttonEnd();
      }
   }

   /**
    * Opening markup of the button, up to the start of its middle part.
    */
   public String buttonStart()
   {
      if (!getDisplay())
      {
         return "";
      }

      String styleClass = "Middle";
      String extra = "";
      // The button id wins over the style id; with button id "save" and style id "x" the attribute
      // is id="_SfButton_save".
      if (getButtonid() != null)
      {
         extra = " id=\"" + generateButtonId(getButtonid()) + "\"";
      }
      else
         if (getStyleId() != null)
         {
            extra = " id=\"" + getStyleId() + "\"";
         }

      // A style attribute is added only for a non-null, non-empty style.
      if (getStyle() != null && !"".equals(getStyle()))
      {
         extra += " style=\"" + getStyle() + "\"";
      }

      StringBuffer results = new StringBuffer();
      results.append("<div class=\"Button\"");
      results.append(extra);
      results.append(">");
      results.append("<div class=\"Left\">&nbsp;</div>");
      results.append("<div class=\"");
      results.append(styleClass);
      results.append("\">");
      // The middle div is left open here and closed at the start of buttonEnd, so the two methods
      // must be used as a pair.
      results.append(getButtonTextStart());
      return results.toString();
   }

   private String generateButtonId(String id)
   {
      return ID_PREFIX + id;
   }

   protected String getButtonTextStart()
   {
      return mButtonTextStart == null ? "" : mButtonTextStart;
   }

   public void setButtonTextStart(String buttonTextStart)
   {
      mButtonTextStart = buttonTextStart;
   }

   protected String getButtonTextEnd()
   {
      return mButtonTextEnd == null ? "" : mButtonTextEnd;
   }

   public void setButtonTextEnd(String buttonTextEnd)
   {
      mButtonTextEnd = buttonTextEnd;
   }

   /**
    * Closing markup of the button, plus any scripts that register or disable it.
    */
   public String buttonEnd()
   {
      if (!getDisplay())
      {
         return "";
      }

      StringBuffer results = new StringBuffer();
      results.append(getButtonTextEnd());
      results.append("</div>");

      String style = "Right";
      String extra = "";
      // Only the exact, case-sensitive string "true" turns on the dropdown, which gives the right
      // cap a different class and a click handler that passes the menu id.
      if ("true".equals(getDropdown()))
      {
         style = "DropDownRight";

         extra = " onClick=\"return buttonClick(this, '";
         extra += getMenuid();
         extra += "')\" onMouseOut=\"delayhidemenu()\"";
      }

      results.append("<div class=\"");
      results.append(style);
      results.append("\"");
      results.append(extra);
      // Closes the right cap and the outer Button div opened in buttonStart.
      results.append(">&nbsp;</div></div>\n");

      // The minimum, maximum and validation function are written without quotes, so they become
      // JavaScript expressions; values "1", "5" and "checkRows" give
      // registerButton('_SfButton_save', 'form1','rows', 1, 5, checkRows), and a null String is
      // appended as the text null.
      if (usesToggle())
      {
         results.append("<script language=\"JavaScript\">\n  registerButton('");
         results.append(generateButtonId(getButtonid()));
         results.append("', '");
         results.append(getFormname());
         results.append("','");
         results.append(getElementname());
         results.append("', ");
         results.append(getMinselected());
         results.append(", ");
         results.append(getMaxselected());
         results.append(", ");
         results.append(getValidationfunction());
         results.append(");\n</script>\n");
      }

      // Needs a button id to address the button; the flag is compared ignoring case, so "TRUE"
      // also disables it, and this script comes after any registration script.
      if (getDisable() != null && getButtonid() != null && getDisable().equalsIgnoreCase("true"))
      {
         results.append("<script language=\"JavaScript\">\n");
         results.append("  setButtonState('").append(generateButtonId(getButtonid())).append("','disabled');\n");
         results.append("</script>");
      }

      return results.toString();
   }

   /**
    * Registration needs no style id plus a non-empty form name and button id; element name, limits
    * and validation function are not checked.
    */
   private boolean usesToggle()
   {
      return (getStyleId() == null && ((getFormname() != null) && !"".equals(getFormname())) && getButtonid() != null && !"".equals(getButtonid()));
   }
}
