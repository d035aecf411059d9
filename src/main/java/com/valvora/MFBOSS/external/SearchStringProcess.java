package com.valvora.MFBOSS.external;

/**
 * Builds the JavaScript that highlights a search text in the page shown by a WebView. The script
 * removes earlier highlights, wraps every case-insensitive match in the body's text in a yellow
 * span of class "aelsearch" and scrolls to the first one. It is meant to run as a function body.
 */
public class SearchStringProcess {

    public static String searchFunction(String search) {
        // Every character but letters and digits is written as \\uXXXX, so quotes, backslashes
        // and '%' cannot break the script or the javascript: URL it is loaded through.
        StringBuilder text = new StringBuilder();
        for (char c : (search == null ? "" : search).toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) text.append(c);
            else text.append(String.format("\\u%04x", (int) c));
        }
        return "var s='" + text + "'.toLowerCase();"
                + "var old=document.querySelectorAll('span.aelsearch');"
                + "for(var i=0;i<old.length;i++){var p=old[i].parentNode;"
                + "p.replaceChild(document.createTextNode(old[i].textContent),old[i]);p.normalize();}"
                + "if(s.length==0||!document.body)return;"
                + "var w=document.createTreeWalker(document.body,NodeFilter.SHOW_TEXT,null,false),n,ns=[],first=null;"
                + "while(n=w.nextNode()){var t=n.parentNode.nodeName;if(t!='SCRIPT'&&t!='STYLE')ns.push(n);}"
                + "for(var j=0;j<ns.length;j++){n=ns[j];var k=n.nodeValue.toLowerCase().indexOf(s);"
                + "while(k>=0){var m=n.splitText(k);n=m.splitText(s.length);"
                + "var sp=document.createElement('span');sp.className='aelsearch';sp.style.backgroundColor='yellow';"
                + "m.parentNode.replaceChild(sp,m);sp.appendChild(m);if(!first)first=sp;"
                + "k=n.nodeValue.toLowerCase().indexOf(s);}}"
                + "if(first)first.scrollIntoView();";
    }
}
