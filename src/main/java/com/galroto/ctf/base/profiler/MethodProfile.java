package com.galroto.ctf.base.profiler;

/**
 * Profile of one method call.
 */
public class MethodProfile extends ProfileObject {

    /**
     * @param methodClass class of the method
     * @param methodName name of the method
     * @param parameterTypes its parameter types
     * @param description what the call does
     */
    public MethodProfile(Class<?> methodClass, String methodName, Class<?>[] parameterTypes, String description) {
        super(methodClass.getName() + "." + methodName + signature(parameterTypes) + ": " + description);
    }

    private static String signature(Class<?>[] parameterTypes) {
        StringBuilder signature = new StringBuilder("(");
        for (int i = 0; i < parameterTypes.length; i++) {
            signature.append(i == 0 ? "" : ", ").append(parameterTypes[i].getSimpleName());
        }
        return signature.append(")").toString();
    }
}
