/*
 * Records each transformation run as nested XML elements in a timestamped file that sits next to
 * the platform log. Engine events arrive through handleEvent. A pre-execute event writes an
 * element's start tag and a post-execute event writes its end tag. A nesting counter, stored as a
 * property in the transformation context, makes the first event of a run write the prolog and
 * makes the return to zero write the epilog. Every write goes through writeMsg, which overwrites
 * the pending closing tags at currentPosition and then rewrites them from the closingTags stack.
 * startPosition marks where the next run's prolog begins, so runs follow one another in the same
 * file.
 */
package com.ibm.xtools.transform.debugging.internal.log;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformElement;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.ITransformationProperty;
import com.ibm.xtools.transform.core.internal.engine.AbstractTransformListener;
import com.ibm.xtools.transform.core.internal.engine.ITransformEvent;
import com.ibm.xtools.transform.core.internal.extension.ITransformExtension;
import com.ibm.xtools.transform.core.internal.services.TransformationService;
import com.ibm.xtools.transform.debugging.internal.DebuggingPlugin;
import com.ibm.xtools.transform.debugging.internal.DebuggingPluginDebugOptions;
import com.ibm.xtools.transform.debugging.internal.l10n.ResourceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;

/**
 * Writes transformation events to an XML log file.  Only the start tags are kept
 * in the file as they occur; the pending closing tags are kept in a list and are
 * rewritten after every write, so the file stays well formed even if a
 * transformation stops prematurely.
 */
public class LogFileListener extends AbstractTransformListener
{
	/**
	 * Selectors passed to appendContextObject to choose which context object is named and which
	 * element is written for it.
	 */
	private static final int SOURCE = 0;
	private static final int TARGET_CONTAINER = 1;
	private static final int TARGET = 2;

	private static final String UTF_8_ENCODING = "UTF-8"; //$NON-NLS-1$
	private static final String CLOSE_LOG = "</TransformLog>"; //$NON-NLS-1$
    
	private static final String HEADER_PATTERN = "<TransformLog start=\"{0}\">{1}"; //$NON-NLS-1$
    
	private static final String PROLOG_PATTERN = "<transformation name=\"{0}\" id=\"{1}\" started=\"{2}\">{3}"; //$NON-NLS-1$
    private static final String PROPERTY_PATTERN = "<property name = \"{0}\" value=\"{1}\"/>{2}"; //$NON-NLS-1$
    private static final String OPEN_PROPERTIES = "<properties>"; //$NON-NLS-1$
    private static final String CLOSE_PROPERTIES = "</properties>"; //$NON-NLS-1$
    private static final String EXTENSION_PATTERN = "<extension name=\"{0}\" enabled=\"{1}\"/>{2}"; //$NON-NLS-1$
    private static final String OPEN_EXTENSIONS = "<extensions>"; //$NON-NLS-1$
    private static final String CLOSE_EXTENSIONS = "</extensions>"; //$NON-NLS-1$

    private static final String RULE_PATTERN = "<rule class=\"{0}\" id=\"{1}\">{2}"; //$NON-NLS-1$
    private static final String SOURCE_PATTERN = "<source name=\"{0}\"/>{1}"; //$NON-NLS-1$
    private static final String TARGET_CONTAINER_PATTERN = "<targetContainer name=\"{0}\"/>{1}"; //$NON-NLS-1$
    private static final String EXTRACTOR_PATTERN = "<extractor class=\"{0}\" id=\"{1}\">{2}"; //$NON-NLS-1$
    private static final String TRANSFORM_PATTERN = "<transform class=\"{0}\" id=\"{1}\">{2}"; //$NON-NLS-1$
    private static final String TARGET_PATTERN = "<target name=\"{0}\"/>{1}"; //$NON-NLS-1$

    private static final String STATUS_PATTERN = "<transformation status=\"{0}\"/>"; //$NON-NLS-1$
    
    private static final String CLOSE_RULE = "</rule>"; //$NON-NLS-1$
    private static final String CLOSE_EXTRACTOR = "</extractor>"; //$NON-NLS-1$
    private static final String CLOSE_TRANSFORM = "</transform>"; //$NON-NLS-1$
    private static final String CLOSE_TRANSFORMATION = "</transformation>"; //$NON-NLS-1$

    private static final String ENABLE = ResourceManager.getI18NString("AbstractLogTransformListener.Enabled"); //$NON-NLS-1$
    private static final String DISABLE = ResourceManager.getI18NString("AbstractLogTransformListener.Disabled"); //$NON-NLS-1$
    private static final String UNKNOWN = ResourceManager.getI18NString("AbstractLogTransformListener.Unknown"); //$NON-NLS-1$
    /**
     * Context property holding this listener's nesting counter. A null value makes the next
     * pre-execute event start a new run, and onPostExecute sets it back to null once the count
     * returns to zero.
     */
    private static final String levelProperty = "LoggingStarted"; //$NON-NLS-1$
    private static final String COMPLETE = ResourceManager.getI18NString("AbstractLogTransformListener.Complete"); //$NON-NLS-1$
    private static final String NOT_COMPLETE = ResourceManager.getI18NString("AbstractLogTransformListener.NotComplete"); //$NON-NLS-1$
    /**
     * Computed once at class load: the platform log's directory plus TransformLog, the current
     * time in milliseconds and .xml, so each session that loads this class writes to its own file.
     */
    private static final String LOG_FILE_NAME = Platform.getLogFileLocation().removeLastSegments(1).append(
        new StringBuffer("TransformLog").append(String.valueOf(new Date().getTime())).append(".xml").toString()).toOSString(); //$NON-NLS-1$ //$NON-NLS-2$
    /**
     * Set by the constructor from the line.separator system property, falling back to a newline;
     * it follows every tag and is part of the CLOSE_LOG comparison in writeMsg.
     */
    private static String LINE_SEPARATOR = null;

	private static AbstractTransformListener instance = null;
    private RandomAccessFile logFile = null;
    /**
     * Stack of pending end tags, each with its line separator, innermost at index 0; writeMsg
     * writes them in index order after the content, so they close the open elements from the
     * inside out.
     */
    private List closingTags = null;
    /**
     * Offset just past the last real content, where the pending closing tags begin; the next write
     * starts here and overwrites them.
     */
    private long currentPosition = 0;
    /**
     * Offset of the pending </TransformLog>, just past the previous run's closing tags;
     * appendProlog truncates back to it so each new run is appended after the earlier ones.
     */
    private long startPosition = 0;
	
	private LogFileListener()
    {
		super();
        closingTags = new ArrayList();
        LINE_SEPARATOR = System.getProperty("line.separator"); //$NON-NLS-1$
        LINE_SEPARATOR =  (LINE_SEPARATOR == null) ? "\n" : LINE_SEPARATOR; //$NON-NLS-1$
        // We need to start from a clean file, so that means creating a new one
        initLogFile();
        // Releases the handle opened by the header write; getLogFile reopens the file lazily on
        // the first event.
        closeLogFile();
	}
	
	/**
	 * Lazily creates the one shared instance; the first call is also what creates the log file
	 * with its header.
	 */
	public static AbstractTransformListener getInstance() {
		if (instance == null)
			instance = new LogFileListener();
		return instance;
    }
    
    /**
     * Returns null until the file exists on disk, for example before getInstance has first run or
     * after the file has been deleted.
     */
    public static String getLogFileName()
    {
        return (LogFileListener.fileExist()) ? LOG_FILE_NAME : null;
    }
    
    /**
     * Event type 2 goes to onPreExecute and type 1 goes to onPostExecute; any other type is
     * ignored.
     */
    public void handleEvent(ITransformEvent anEvent) {
        switch (anEvent.getType()) {
			case 2:
                onPreExecute(anEvent);
				break;
			case 1:
                onPostExecute(anEvent);
				break;
		}
	}
	
	/**
	 * A null counter means no run is in progress for this context. In that case the header is
	 * rewritten only if the file is gone, the counter starts at 0, and the prolog is written
	 * before the element's own start tag.
	 */
	public void onPreExecute(ITransformEvent event) {
        ITransformContext context = event.getContext();
        AbstractTransformElement el = (AbstractTransformElement)event.getElement();
        Integer level = getIndentationLevel(context);
        if(level == null)
        {
            // make it look like the file is new
            initLogFile();
            context.setPropertyValue(levelProperty, new Integer(0)); 
            appendProlog(context);
        }
        appendElementPreExecute(el, context);
	}

	/**
	 * Requires that onPreExecute has already set the counter in this context. For a transform
	 * holding one rule, the counter goes from 0 to 1, then 1 to 3 for the rule, then 3 to 1 when
	 * the rule ends, then 1 to 0 when the transform ends. Reaching 0 triggers the epilog and
	 * clears the counter, so the next event starts a new run.
	 */
	public void onPostExecute(ITransformEvent event) {
        ITransformContext context = event.getContext();
        AbstractTransformElement el = (AbstractTransformElement)event.getElement();
        setIndentationLevel(context, false);
        appendElementPostExecute(el, context);
        
        Integer level = getIndentationLevel(context);
        if(level.intValue() == 0) 
        {   // add the epilog bc the transform is complete.
            appendEpilog();
            context.setPropertyValue(levelProperty, null); 
        }
    }
    
    private static boolean fileExist()
    {
        File file = new File(LOG_FILE_NAME);
        return (file.exists()) 
            ? true 
            : false;
    }
    
    /**
     * Truncating at startPosition drops only the trailing </TransformLog> and keeps earlier runs,
     * including an unfinished one with its not-complete status. After the prolog the stack holds
     * </transformation>, the not-complete status and </TransformLog>, so a run that stops early
     * still ends as a closed element followed by that status.
     */
    private void appendProlog(ITransformContext context)
    {
        currentPosition = startPosition;
        closingTags.clear();
        closingTags.add(0, new StringBuffer(CLOSE_LOG).append(LINE_SEPARATOR).toString());
        try {
            getLogFile().setLength(currentPosition);
        }
        catch (IOException e) {
            Trace.catching(DebuggingPlugin.getPlugin(), DebuggingPluginDebugOptions.TRANSFORM_LOGGING, this.getClass(), "appendProlog", e); //$NON-NLS-1$
            Log.error(DebuggingPlugin.getPlugin(), 11, "appendProlog", e); //$NON-NLS-1$
            e.printStackTrace();
        }
        
        // Pushed before the prolog so it sits below </transformation> in the stack and is written
        // after it.
        closingTags.add(0, new StringBuffer(MessageFormat.format(STATUS_PATTERN, new String[]{NOT_COMPLETE})).append(LINE_SEPARATOR).toString());
        String[] args = new String[4];
        args[0] = replaceXMLIllegalCharacters(context.getTransform().getName());
        args[1] = replaceXMLIllegalCharacters(context.getTransform().getId());
        args[2] = (new Date()).toString();
        args[3] = LINE_SEPARATOR;
        String msg = MessageFormat.format(PROLOG_PATTERN, args);
        writeMsg(msg, CLOSE_TRANSFORMATION, true);
        addProperties(context);
        addExtensions(context);
    }
    
    /**
     * The first write outputs the real </transformation> and pops the pending copy. The second
     * writes the complete status over the not-complete one and pops that, leaving only
     * </TransformLog> to be rewritten. The file is then closed.
     */
    private void appendEpilog()
    {
        writeMsg(new StringBuffer(CLOSE_TRANSFORMATION).append(LINE_SEPARATOR).toString(), null, false);
        writeMsg(new StringBuffer(MessageFormat.format(STATUS_PATTERN, new String[]{COMPLETE})).append(LINE_SEPARATOR).toString(), null, false);
        closeLogFile();
    }
    
    /**
     * Rules get rule tags, transforms get transform tags, and any other element gets extractor
     * tags. A rule raises the counter once before writing its source and target container and once
     * more at the end, so it counts two levels; any other element counts one.
     */
    private void appendElementPreExecute(AbstractTransformElement el, ITransformContext context)
    {
        String[] args = new String[3];
        args[0] = replaceXMLIllegalCharacters(getElementName(el));
        args[1] = replaceXMLIllegalCharacters(el.getId());
        args[2] = LINE_SEPARATOR;
        String pattern = null;
        String closingTag = null;
        
        if(el instanceof AbstractRule) {
            pattern = RULE_PATTERN;
            closingTag = CLOSE_RULE;
        } else if (el instanceof AbstractTransform) { 
            pattern = TRANSFORM_PATTERN;
            closingTag = CLOSE_TRANSFORM;
        } else { 
            pattern = EXTRACTOR_PATTERN;
            closingTag = CLOSE_EXTRACTOR;
        }
        String msg = MessageFormat.format(pattern, args);
        writeMsg(msg, closingTag, true);
        if(el instanceof AbstractRule) {
            setIndentationLevel(context, true);
            appendContextObject(context, SOURCE);
            appendContextObject(context, TARGET_CONTAINER);
        }
        setIndentationLevel(context, true);
    }

    /**
     * Writes a self-closing element naming the source, target or target container; any type other
     * than SOURCE or TARGET falls to the target container. Passing no closing tag with preExecute
     * true leaves the stack unchanged.
     */
    private void appendContextObject(ITransformContext context, int type)
    {
        String pattern = null;
        String[] args = new String[2];
        if(type == SOURCE) {
            pattern = SOURCE_PATTERN;
            args[0] = replaceXMLIllegalCharacters(getName(context.getSource()));
        } else if(type == TARGET) {
            pattern = TARGET_PATTERN;
            args[0] = replaceXMLIllegalCharacters(getName(context.getTarget()));
        } else {
            pattern = TARGET_CONTAINER_PATTERN;
            args[0] = replaceXMLIllegalCharacters(getName(context.getTargetContainer()));
        }
        args[1] = LINE_SEPARATOR;
        String msg = MessageFormat.format(pattern, args);
        writeMsg(msg, null, true);
    }

    /**
     * Mirrors appendElementPreExecute: a rule writes its target and drops the extra level it took.
     * Writing with preExecute false pops the top of the stack, which is expected to be this
     * element's own pending end tag.
     */
    private void appendElementPostExecute(AbstractTransformElement el, ITransformContext context)
    {
        String str = null;
        if(el instanceof AbstractRule) {
            str = CLOSE_RULE;
            appendContextObject(context, TARGET);
            setIndentationLevel(context, false);
        } else if (el instanceof AbstractTransform) {
            str = CLOSE_TRANSFORM;
        } else {
            str = CLOSE_EXTRACTOR;
        }
        writeMsg(new StringBuffer(str).append(LINE_SEPARATOR).toString(), null, false);
    }

    /**
     * Builds the whole properties element in one buffer so it takes a single write. Each property
     * is labelled with its descriptor name when the descriptor defines it, otherwise with its id;
     * with no descriptor the element is written empty.
     */
    private void addProperties(ITransformContext context) 
    {
        StringBuffer buf = new StringBuffer();
        buf.append(new StringBuffer(OPEN_PROPERTIES).append(LINE_SEPARATOR).toString());
        String[] propIds = context.getPropertyIds();
        ITransformationProperty property = null;
        ITransformationDescriptor descriptor = context.getTransform().getTransformationDescriptor();
        for (int i = 0; i < propIds.length && descriptor != null; i++) {
            property = descriptor.getProperty(propIds[i]);
            String[] args = new String[3];
            args[0] = replaceXMLIllegalCharacters((property != null) ? property.getName() : propIds[i]);
            args[1] = replaceXMLIllegalCharacters(getName(context.getPropertyValue(propIds[i])));
            args[2] = LINE_SEPARATOR;
            String msg = MessageFormat.format(PROPERTY_PATTERN, args);
            buf.append(msg);
        }
        buf.append(new StringBuffer(CLOSE_PROPERTIES).append(LINE_SEPARATOR).toString());
        writeMsg(buf.toString(), null, true);
    }

    /**
     * Lists each extension the service reports for the transform's descriptor, with its localized
     * enabled or disabled text, and writes them all in one write.
     */
    private void addExtensions(ITransformContext context) 
    {
        StringBuffer buf = new StringBuffer();
        buf.append(new StringBuffer(OPEN_EXTENSIONS).append(LINE_SEPARATOR).toString());
        TransformationService service = TransformationService.getInstance();
        ITransformExtension[] extensions = service.getExtensions(context.getTransform().getTransformationDescriptor());

        for (int i = 0; i < extensions.length; i++) {
            String[] args = new String[3];
            args[0] = replaceXMLIllegalCharacters(extensions[i].getName()); 
            args[1] = extensions[i].isEnabled() ? ENABLE : DISABLE;
            args[2] = LINE_SEPARATOR;
            String msg = MessageFormat.format(EXTENSION_PATTERN, args);
            buf.append(msg);
        }

        buf.append(new StringBuffer(CLOSE_EXTENSIONS).append(LINE_SEPARATOR).toString());
        writeMsg(buf.toString(), null, true);
    }
    
    private String getElementName(AbstractTransformElement element)
    {
        return replaceXMLIllegalCharacters(element.getClass().getName());
    }

    /**
     * Null gives the localized unknown text, an EObject is named through EObjectUtil, and anything
     * else uses toString.
     */
    private String getName(Object obj)
    {
        if(obj == null) {
            return UNKNOWN;
        }
        String result = obj.toString();
        
        if (obj instanceof EObject) {
            result = EObjectUtil.getName((EObject)obj);
        } 
        return result;
    }

    /**
     * Raises or lowers the nesting counter by one; the property must already hold an Integer.
     */
    private void setIndentationLevel(ITransformContext context, boolean newLevel)
    {
        int level = ((Integer)context.getPropertyValue(levelProperty)).intValue();
        level = (newLevel) ? ++level : --level;
        context.setPropertyValue(levelProperty, new Integer(level));
    }
    
    private Integer getIndentationLevel(ITransformContext context)
    {
        return (Integer)context.getPropertyValue(levelProperty);
    }

    /**
     * Opens the file on demand. A missing file is first created with the XML declaration, and both
     * offsets are set to just after it; for an existing file the offsets kept in memory are
     * reused.
     */
    private RandomAccessFile getLogFile() throws IOException {
		if (logFile == null) 
        {
            if(!fileExist())
            {
                OutputStreamWriter log = new OutputStreamWriter(new FileOutputStream(LOG_FILE_NAME, true), UTF_8_ENCODING);
                log.write("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"); //$NON-NLS-1$
                log.write(LINE_SEPARATOR);
                log.close();
            	logFile = new RandomAccessFile(LOG_FILE_NAME, "rw"); //$NON-NLS-1$
                startPosition = logFile.length();
                currentPosition = startPosition;
            } else {
                logFile = new RandomAccessFile(LOG_FILE_NAME, "rw"); //$NON-NLS-1$
            }
        }
		return logFile;
	}

    /**
     * Writes the TransformLog header only when the file is missing, with </TransformLog> as the
     * only pending tag; writeMsg then records startPosition just before that tag.
     */
    private void initLogFile()
    {
        if(!fileExist())
        {
            closingTags.clear();
            String[] args = new String[2];
            args[0] = (new Date()).toString();
            args[1] = LINE_SEPARATOR;
            String msg = MessageFormat.format(HEADER_PATTERN, args);
            writeMsg(msg, CLOSE_LOG, true);
        }
    }
    
    /**
     * Closing and clearing the handle lets the next write reopen the file through getLogFile; the
     * offsets stay valid across the reopen.
     */
    private void closeLogFile()
    {
        try {
            getLogFile().close();
            logFile = null;
        }
        catch (IOException e) {
            Trace.catching(DebuggingPlugin.getPlugin(), DebuggingPluginDebugOptions.TRANSFORM_LOGGING, this.getClass(), "closeLogFile", e); //$NON-NLS-1$
            Log.error(DebuggingPlugin.getPlugin(), 11, "closeLogFile", e); //$NON-NLS-1$
        }
    }

    /**
     * The & is replaced first so the entities added by the later replacements are not escaped
     * again; for example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
     */
    private String replaceXMLIllegalCharacters(String str)
    {
        if(str == null) {
            return null;
        }
        String msg = str.replaceAll("&", "&amp;");
        msg = msg.replaceAll("\"", "&quot;");
        msg = msg.replaceAll(">","&gt;");
        return msg.replaceAll("<","&lt;");
    }

    /**
     * Seeks to currentPosition, which overwrites the pending closing tags, then writes src,
     * advances currentPosition and truncates so nothing stale follows. With preExecute true the
     * closing tag, if any, is pushed; otherwise the top is popped. All pending tags are then
     * rewritten without moving currentPosition. Failures are traced and logged, not thrown.
     */
    private void writeMsg(String src, String closingTag, boolean preExecute)
    {
        try {
            getLogFile().seek(currentPosition);
            if(src != null)
            {
                getLogFile().write(src.getBytes(UTF_8_ENCODING));
                currentPosition = getLogFile().getFilePointer();
                getLogFile().setLength(currentPosition);
            }
            if(preExecute)
            {
                if(closingTag != null) {
                    closingTags.add(0, new StringBuffer(closingTag).append(LINE_SEPARATOR).toString());
                }
            } else {
                closingTags.remove(0);
            }
            
            for (int i = 0; i < closingTags.size(); i++) {
                String str = (String)closingTags.get(i);
                // The offset just before </TransformLog> becomes the start of the next run's
                // prolog.
                if(str.equalsIgnoreCase(new StringBuffer(CLOSE_LOG).append(LINE_SEPARATOR).toString()))
                {
                    startPosition = getLogFile().getFilePointer();
                }
                getLogFile().write(str.getBytes(UTF_8_ENCODING));
            }
        } catch (Exception e) {
            Trace.catching(DebuggingPlugin.getPlugin(), DebuggingPluginDebugOptions.TRANSFORM_LOGGING, this.getClass(), "writeMsg", e); //$NON-NLS-1$
            Log.error(DebuggingPlugin.getPlugin(), 11, "writeMsg", e); //$NON-NLS-1$
        }
    }
}
