/*
 * Fills a Velocity template context with named helper objects that templates refer to by the
 * public key constants below. Date, number and array tools are created once, when the class loads,
 * held in a static map and shared by every call. The remaining tools are built anew on each
 * addTools call from the current request or the user's locale, so they reflect that request.
 * Callers need only call addTools before rendering a template with the context.
 */
package com.jalvinex.sf.customization.tools;

import com.jalvinex.sf.common.util.RequestUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.velocity.context.Context;
import org.apache.velocity.tools.generic.DateTool;
import org.apache.velocity.tools.generic.NumberTool;

public class ToolManager
{
   /**
    * Written only in the static initializer and read afterwards, so one set of these tool
    * instances is shared by all requests and threads.
    */
   private static final Map smTools = new HashMap();

   public static final String GLOBAL = "GLOBAL";
   public static final String TEXTPARSER = "TEXTPARSER";

   public static final String MESSAGE = "MESSAGE";

   public static final String DATE = "DATE";
   public static final String NUMBER = "NUMBER";
   public static final String ARRAY = "ARRAY";
   public static final String STRING = "STRING";
   public static final String LINK = "LINK";
   public static final String FORM = "FORM";
   public static final String PAGE_INFORMATION = "PAGE_INFO";
   public static final String API43 = "API43";
   public static final String API44 = "API44";

   // Populate the map of standard tools
   static
   {
      smTools.put(DATE, new DateTool());
      smTools.put(NUMBER, new NumberTool());
      smTools.put(ARRAY, new ArrayTool());
   }

   /**
    * Put in the Context the tools that can be referred to from the template.
    */
   public static void addTools(Context context, HttpServletRequest request, String currentIteration)
   {
      // Copies each shared instance into the context, so templates in different requests see the
      // same DateTool, NumberTool and ArrayTool objects.
      for (Iterator it = smTools.keySet().iterator(); it.hasNext();)
      {
         String key = (String) (it.next());
         context.put(key, smTools.get(key));
      }

      // Request-dependent tools come after the shared ones; a key already in the context from the
      // loop would be replaced, though the current shared keys do not clash with these.
      context.put(PAGE_INFORMATION, new PageInformationTool(request, currentIteration));
      context.put(MESSAGE, new MessageTool(RequestUtil.getUserLocale(request)));
      context.put(LINK, new LinkTool(request));
      context.put(GLOBAL, new GlobalsTool(request));
      // One ApiTool class is exposed twice, told apart only by its first argument and its context
      // key.
      context.put(API43, new ApiTool("soap43", request));
      context.put(API44, new ApiTool("soap44", request));
      context.put(FORM, new FormTool(request));
      context.put(STRING, new StringTool(RequestUtil.getUserLocale(request)));
      context.put(TEXTPARSER, new TextParserTool(request));
   }
}
