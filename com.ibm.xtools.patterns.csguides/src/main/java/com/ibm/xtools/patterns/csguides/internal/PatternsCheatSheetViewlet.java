/*
 * Adds a cheat sheet item element that shows an image button; pressing it opens an HTML page from
 * this plugin's installed files in the system program associated with HTML files. The constructor
 * resolves the plugin root to a file URL and looks up that program once. handleAttribute stores
 * the page's relative path from the cheat sheet attribute, and createControl builds the button
 * whose selection launches that page. If either lookup fails, the failure is traced and clicks do
 * nothing.
 */
package com.ibm.xtools.patterns.csguides.internal;

import com.ibm.xtools.patterns.csguides.internal.l10n.ResourceManager;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.cheatsheets.AbstractItemExtensionElement;
import org.osgi.framework.Bundle;

/**
 * This provides a custom viewlet element for launching the program associated with HTML files
 * to display viewlet HTML pages within the plugin.
 */
public class PatternsCheatSheetViewlet extends AbstractItemExtensionElement {
    
    /**
     * Bundle used by createControl to find the button icon.
     */
    private Bundle cheatSheetsPluginDescriptor;
    
    /**
     * file: URL of the plugin root; stays null if it cannot be resolved, which makes button clicks
     * no-ops.
     */
    private URL resolvedPluginURL;
    
    /**
     * Null when no program is registered for the configured HTML file type.
     */
    private Program browser;
    
    private String viewletAttributeName;
    
    /**
     * Path relative to the plugin root, appended to resolvedPluginURL's path on each click, so
     * handleAttribute is expected to run before the button is pressed.
     */
    private String viewletAttributeValue;
    
    public PatternsCheatSheetViewlet(String attributeName) {
    	super(attributeName);
        viewletAttributeName = attributeName;
        cheatSheetsPluginDescriptor = PatternsCheatSheetPlugin.getDefault().getBundle();
        Bundle bundle = PatternsCheatSheetPlugin.getDefault().getBundle();
        URL pluginURL = bundle.getEntry("/");
        resolvedPluginURL = null;
        try {
            // Converts the bundle entry URL into a file: URL whose path lies on the local file
            // system, so an external program can open it.
            resolvedPluginURL = FileLocator.toFileURL(pluginURL);
        } catch (IOException ioe) {
            // error! could not resolve plugin URL
            PatternsCheatSheetActions.Trace(
                "PatternsCheatSheetViewlet.PatternsCheatSheetViewlet",
                "exception resolving platform URL = " + ioe);
        }
        // The program is looked up once per element, by a file type string read from the resource
        // bundle.
        browser = Program.findProgram(ResourceManager.getI18NString("PatternsCheatSheetViewlet.PatternsCheatSheetViewlet.HtmlFileType"));
        if (browser == null) {
            // error! could not find browser
            PatternsCheatSheetActions.Trace(
                "PatternsCheatSheetViewlet.PatternsCheatSheetViewlet",
                "could not find browser");
        }
    }
    
    public void handleAttribute(String attributeValue){
        viewletAttributeValue = attributeValue;
        PatternsCheatSheetActions.Trace(
            "PatternsCheatSheetViewlet.handleAttribute",
            viewletAttributeName + " = " + viewletAttributeValue);
    }
    
    public void createControl(Composite dynamicHelpParent){
        URL viewletButtonURL = FileLocator.find(cheatSheetsPluginDescriptor, new Path(ResourceManager.getI18NString("PatternsCheatSheetViewlet.PatternsCheatSheetViewlet.ViewletIconPath")), null);
        ImageDescriptor viewletButtonDescriptor = ImageDescriptor.createFromURL(viewletButtonURL);
        // This image belongs to the element, so the dispose listener below frees it along with the
        // button; without it the image's system resources would stay allocated.
        final Image viewletButtonImage = viewletButtonDescriptor.createImage();
        Button viewletButton = new Button(dynamicHelpParent, SWT.NONE);
        viewletButton.setImage(viewletButtonImage);
        viewletButton.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                if (viewletButtonImage != null && !viewletButtonImage.isDisposed()) {
                    viewletButtonImage.dispose();
                }
            }
        });
        viewletButton.setToolTipText(ResourceManager.getI18NString("PatternsCheatSheetViewlet.PatternsCheatSheetViewlet.ToolTip"));
        viewletButton.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                // nothing to launch if the plugin URL or the browser could not be found
                if (resolvedPluginURL == null || browser == null) {
                    return;
                }
                // construct URL for viewlet HTML file including the OS file path device
                String viewletPath = ResourceManager.getI18NString("PatternsCheatSheetViewlet.PatternsCheatSheetViewlet.FileDevice") + resolvedPluginURL.getPath() + viewletAttributeValue;
                // For a resolved path "/plugins/p/" and an attribute "viewlets/a.html", the
                // launched path is the device prefix followed by "/plugins/p/viewlets/a.html".
                PatternsCheatSheetActions.Trace(
                    "PatternsCheatSheetViewlet.widgetSelected",
                    "viewletPath =" + viewletPath);
                // launch the program associated with HTML files with the viewlet HTML file
                boolean success = browser.execute(viewletPath);
                // A false result is only traced; the user sees no message.
                PatternsCheatSheetActions.Trace(
                    "PatternsCheatSheetViewlet.widgetSelected",
                    "browser launched =" + success);
            }
            // Default selection opens the same page as a normal selection.
            public void widgetDefaultSelected(SelectionEvent e) { 
            	widgetSelected(e); 
            }
        });
    }
    
    /**
     * Nothing to release here, because the button image is disposed by the button's own dispose
     * listener.
     */
    public void dispose() {
        // do nothing
    }

}
