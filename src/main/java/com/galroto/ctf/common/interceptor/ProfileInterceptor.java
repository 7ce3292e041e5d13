/*
 * Times each call to a method carrying the @Profiled binding and logs at debug level how long it
 * took in milliseconds and how much heap was in use before and after it.
 */
package com.galroto.ctf.common.interceptor;

import com.jalvinex.sf.common.logger.Logger;

import java.io.Serializable;

import javax.interceptor.AroundInvoke;
import javax.interceptor.Interceptor;
import javax.interceptor.InvocationContext;

@Profiled
@Interceptor
public class ProfileInterceptor implements Serializable {

    private static final long serialVersionUID = 1259842248652369346L;

    private static Logger smLogger = Logger.getLogger(ProfileInterceptor.class);

    @AroundInvoke
    public Object profile(InvocationContext context) throws Exception {

        long mStartTime = System.currentTimeMillis();
        long startingAllocatedMemory = Runtime.getRuntime().totalMemory();
        // Heap in use is reserved heap minus free heap, so 256 MB total with 96 MB free gives 160
        // MB.
        long startingMemoryUse = startingAllocatedMemory - Runtime.getRuntime().freeMemory();
        // If the call throws, the exception passes straight out and no log line is written.
        Object result = context.proceed();
        long endingAllocatedMemory = Runtime.getRuntime().totalMemory();
        long endingMemoryUse = endingAllocatedMemory - Runtime.getRuntime().freeMemory();
        long elapsedTime = System.currentTimeMillis() - mStartTime;
        smLogger.debug("Profiled Method: " + context.getMethod().toString()
                + ". Elapsed time : " + elapsedTime + " ms and Used Memory at starting : " + startingMemoryUse
                + " bytes and at ending : " + endingMemoryUse + " bytes.");
        return result;
    }
}
