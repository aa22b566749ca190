package com.ibm.xtools.modeler.ui.ocl.internal.contentassist;

import com.ibm.xtools.emf.msl.ocl.internal.helper.OclChoice;
import com.ibm.xtools.emf.msl.ocl.internal.helper.OclChoiceKind;
import com.ibm.xtools.modeler.ui.ocl.internal.util.OclDocument;
import com.ibm.xtools.modeler.ui.ocl.internal.util.OclManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;
import org.eclipse.core.runtime.Assert;

/**
 * The demon responsible for generating the content-assist proposals that are presented to the user in the Syntax-Help list.
 */
public class ContentAssistProcessor
implements IContentAssistProcessor {

    /**
     * The content-assist-enabled editor.
     */
    private IContentAssistReady caReadyEditor;

    /**
     * List of <code>OclChoice</code> instances.
     */
    private List choices;

    // Activation characters
    private static final char ACTIVATION_CHAR_DOT = '.';

    private static final char ACTIVATION_CHAR_COLON = ':';

    private static final String ACTIVATION_STR_DOUBLE_COLON = "::"; //$NON-NLS-1$

    private static final char ACTIVATION_CHAR_ARROW = '>';

    private static final char ACTIVATION_CHAR_ARROW_CONSTRAINT = '-';

    private static final String ACTIVATION_STR_ARROW = "->"; //$NON-NLS-1$

    /**
     * Creates a new instance of <code>ContentAssistProcessor</code> and sets its <code>IContentAssistReady</code> editor.
     * 
     * @param caReadyEditor the base editor form which <code>ContentAssistProcessor</code> is instantiated. This parameter may not be <code>null</code>.
     * @throws an assertion failure if the specified <code>caReadyEditor</code> is <code>null</code>.
     */
    public ContentAssistProcessor(IContentAssistReady caReadyEditor) {

        Assert.isNotNull(caReadyEditor);

        this.caReadyEditor = caReadyEditor;
    }

    /** --------------------- IContentAssistProcessor Methods --------------------- **/

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#computeCompletionProposals(org.eclipse.jface.text.ITextViewer, int)
     */
    public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int documentOffset) {

        // An empty array, not null, is returned when nothing applies.
        CompletionProposal proposals[] = new CompletionProposal[0];

        try {
            // the query from controlling OCL Editor
            String query = caReadyEditor.getPreCursorText();
            int len = query.length();

            // is the cursor in front of a ":", "::" or "->"
            if (len == 0) {
                return proposals;
            }
            // A lone ':' gives no proposals; only "::" goes on.
            if (query.charAt(len - 1) == ACTIVATION_CHAR_COLON) {
                if (len == 1 || query.charAt(len - 2) != ACTIVATION_CHAR_COLON) {
                    return proposals;
                }
            }
            // Likewise, '>' counts only as the end of "->"; a comparison such as "a >" stops here.
            if (query.charAt(len - 1) == ACTIVATION_CHAR_ARROW) {
                if (len == 1 || query.charAt(len - 2) != ACTIVATION_CHAR_ARROW_CONSTRAINT) {
                    return proposals;
                }
            }
            // No proposals until initContext has accepted a non-null context.
            if (!caReadyEditor.hasContext())
                return proposals;
            // initiate search for postfix.
            int position = 0;
            // The postfix starts after whichever of '.', "::" or "->" ends latest, or at 0 if none
            // occurs. With "self.items->si", the dot is at 4 and the arrow at 10, so position is
            // 12 and the postfix is "si".
            int pos1 = query.lastIndexOf(ACTIVATION_CHAR_DOT);
            int pos2 = query.lastIndexOf(ACTIVATION_STR_DOUBLE_COLON);
            int pos3 = query.lastIndexOf(ACTIVATION_STR_ARROW);
            if (position <= pos1)
                position = pos1 + 1;
            if (position <= pos2)
                position = pos2 + ACTIVATION_STR_DOUBLE_COLON.length();
            if (position <= pos3)
                position = pos3 + ACTIVATION_STR_ARROW.length();
            // Choices are cached across calls and recomputed only when the query ends in an
            // operator. Typing further letters after it just filters the cached list.
            if (position == len) {
                // Query terminates in operation characters so no choices return null
                // purging the existing list.
                choices = null;
            }
            String postfix = null;
            // A blank postfix counts as none, so every choice is offered.
            if (position < query.length()) {
                postfix = query.substring(position);
                if (postfix.trim().equals(""))
                    postfix = null;
            }
            if (choices == null) {
                // choices not identified
                OclDocument doc = new OclDocument(query, caReadyEditor.getContext(), caReadyEditor.getTargetModel());
                choices = OclManager.getInstance().getContextSensitiveChoice(doc);
            }
            if (choices != null) {
                int size = choices.size();
                int cursorPosition = 0;
                String replacementString = null;
                String displayString = null;
                ArrayList list = new ArrayList();
                // Each proposal replaces the postfix starting at position. Operations insert
                // "name()" with the cursor between the parentheses ("size()" gives cursor 5).
                // Attributes, enumeration literals and other literals insert the bare name with
                // the cursor at its end.
                for (int index = 0; index < size; index++) {
                    // retrieve each choice from the list
                    OclChoice choice = (OclChoice) choices.get(index);
                    // Case-insensitive prefix match against the postfix.
                    if (postfix == null || choice.getName().toLowerCase().startsWith(postfix.toLowerCase())) {
                        // does the OclChoice and it associated description
                        // fit the search entered in the postfix
                        // above too
                        if (choice.getKind().equals(OclChoiceKind.BEHAVIORAL_FEATURE)) {
                            // creates an OCL operation string ...
                            replacementString = new StringBuffer(String.valueOf(choice.getName())).append("()") //$NON-NLS-1$
                                    .toString();
                            // place cursor between parentheses
                            cursorPosition = (replacementString.length()) - 1;
                            // display the description
                            displayString = choice.getDescription();
                        } else if (choice.getKind().equals(OclChoiceKind.STRUCTURAL_FEATURE)
                                || choice.getKind().equals(OclChoiceKind.ENUMERATION_LITERAL)) {
                            // Creates an OCL attribute string ... 
                            replacementString = choice.getName();
                            // Place cursor at the end of the string
                            cursorPosition = replacementString.length();
                            // Display the name and the association 
                            // (e.g. type of attribute)
                            displayString = new StringBuffer(String.valueOf(choice.getName())).append(" : ") //$NON-NLS-1$
                                    .append(choice.getDescription()).toString();
                        } else {
                            // Creates an OCL literal string ... 
                            replacementString = choice.getName();
                            // Place cursor at the end of the string
                            cursorPosition = replacementString.length();
                            // Displays the literal
                            displayString = choice.getName();
                        }
                        // Ok, create the new completion proposal ...
                        CompletionProposal proposal =
                            new CompletionProposal(
                                replacementString, //replacementString
                                position, //replacementOffset
                                ((postfix == null) ? 0 : postfix.length()), //replacementLength (total no. characters)
                                cursorPosition, null, displayString, null, choice.getDescription()
                            );
                        // Add the completion proposal
                        list.add(proposal);
                    }
                }
                // Proposals are sorted by display string, ignoring case.
                proposals = new CompletionProposal[list.size()];
                list.toArray(proposals);
                // keep all choices ordered in a minimum effort fashion
                Arrays.sort(proposals, new Comparator() {  //Absolutly minimum effort in sorting
                    public int compare(Object o1, Object o2) {
                        try {
                            CompletionProposal p1 = (CompletionProposal) o1;
                            CompletionProposal p2 = (CompletionProposal) o2;
                            String s1 = p1.getDisplayString().toLowerCase();
                            String s2 = p2.getDisplayString().toLowerCase();
                            return s1.compareTo(s2);
                        } catch (Exception xx) {
                            // A comparison that throws is treated as equal, so one bad proposal
                            // does not abort the sort.
                            xx.printStackTrace();
                            return 0;
                        }
                    } //compare
                    
                    // This only compares comparators and plays no part in the sort.
                    public boolean equals(Object obj) {
                        return false;
                    } //equals
                }); //sort
            } //if  
        } //try
        catch (Exception e) {
        }
        // Exceptions in the block above are swallowed, and the array as last assigned is returned.
        return proposals;
    } // computeCompletionProposals

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#computeContextInformation(org.eclipse.jface.text.ITextViewer, int)
     */
    public IContextInformation[] computeContextInformation(ITextViewer viewer, int documentOffset) {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getCompletionProposalAutoActivationCharacters()
     */
    public char[] getCompletionProposalAutoActivationCharacters() {
        // ':' and '>' trigger auto-activation on their own. The checks above then drop a lone ':'
        // and any '>' not preceded by '-'.
        return new char[]{ACTIVATION_CHAR_DOT, ACTIVATION_CHAR_COLON, ACTIVATION_CHAR_ARROW};
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getContextInformationAutoActivationCharacters()
     */
    public char[] getContextInformationAutoActivationCharacters() {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getErrorMessage()
     */
    public String getErrorMessage() {
        return null; // None
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.text.contentassist.IContentAssistProcessor#getContextInformationValidator()
     */
    public IContextInformationValidator getContextInformationValidator() {
        return null; // None
    }

}
