/* example customization */
window.customizationExample = true;
