package com.jalvinex.sf.common.system.utils;

import java.util.Properties;

public class ObfuscatorProperties extends Properties
{
    private static final String OBFUSCATE_KEY = "obfuscation.key";
    private static final String OBFUSCATE_PREFIX = "obfuscation.prefix";

    private ObfuscatorData mObfObject = null;
    
    public ObfuscatorProperties(Properties teamForgeProps)
    {
        //Overlay copy the teamforge properties passed in to this class.
        this.putAll(teamForgeProps);
        
        //Initialize the obfuscator.
        initializeObf();
    }

    /**
     * Initializes the ObfuscatorData with the Obfuscation-key and prefix.
     */
    private void initializeObf()
    {
        mObfObject = new ObfuscatorData();

        String obfuscateKey = super.getProperty(OBFUSCATE_KEY);
        String obfuscatePrefix = super.getProperty(OBFUSCATE_PREFIX);

        if (obfuscateKey != null) {
            mObfObject.setKey(obfuscateKey);
        }

        if (obfuscatePrefix != null) {
            mObfObject.setPrefix(obfuscatePrefix);
        }
    }

    @Override
    public String getProperty(String propName)
    {
        String propValue = super.getProperty(propName);

        try {
            //If the property is neither obfuscation.key, nor obfuscation.prefix then
            //always try to deobfuscate it. If the actual value is not obfuscated, 
            //deobfuscate throws and the value is returned as it is.
            if (!((propName.equals(OBFUSCATE_KEY)) || (propName.equals(OBFUSCATE_PREFIX)))) {
                propValue = mObfObject.deobfuscate(propValue);
            }
        }
        catch (ObfuscatorException excp) {
            //Ignored: the raw value is returned when it cannot be deobfuscated.
        }

        return propValue;
    }
}
