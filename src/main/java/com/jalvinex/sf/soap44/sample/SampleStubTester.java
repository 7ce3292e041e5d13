/*
 * Entry point whose main only calls testStub, whose body is empty, so a run has no effect.
 */
package com.jalvinex.sf.soap44.sample;

public class SampleStubTester
{
    public static void testStub()
    {
    }

    public static void main(String[] args) throws Exception
    {
        SampleStubTester.testStub();
    }
}
