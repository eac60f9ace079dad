/*
 * Dialog-style activity that shows a text passed in by the caller and lets the user type a search
 * query. onCreate reads the caller's extra, shows it, wires the search and cancel buttons, and
 * blurs the window behind. Search sends both the shown text and the query back with RESULT_OK and
 * closes. Cancel closes without setting a result, so the caller gets RESULT_CANCELED.
 */
package cz.obteren._library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class SearchDialog 
extends 
Activity
{ 
	/**
	 * Keys under which the caller reads the returned text and query from the result intent.
	 */
	public static final String LINK = "LINK";
	public static final String SEARCH_QUERY_RESULT_FROM_DIALOG = "SEARCH_DIALOG";
	
	Bundle _bundle;
	String _sBundleText;
	
	private TextView _textViewUrl;

	private Button searchBtn;
	private Button cancelBtn;

	private EditText searchEdit;

	@Override
	public void onCreate(Bundle savedInstanceState)	
    {
        super.onCreate(savedInstanceState);

	    Intent intent = getIntent();
	    _bundle = intent.getExtras();
		   // The launching intent must carry extras, and the text to show is read from its "key"
		   // entry.
		   _sBundleText = _bundle.getString("key");
	
        setContentView(R.layout.search_dialog_library);
        
        _textViewUrl = findViewById(R.id.textViewUrl_library);	
        _textViewUrl.setText(_sBundleText);
        searchBtn = findViewById(R.id.search);
        searchBtn.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) {
				returnSearchQuery();
			}
		});
        cancelBtn = findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) {
				cancelDialog();
			}
		});
        
        searchEdit = findViewById(R.id.search_query);          	
        
	    // Blur the activity behind the dialog
	    getWindow().setFlags(
	    		WindowManager.LayoutParams.FLAG_BLUR_BEHIND, 
	    		WindowManager.LayoutParams.FLAG_BLUR_BEHIND);	
    }

    private void returnSearchQuery() 
    {        
        Intent resultIntent = new Intent(this, SearchDialog.class);
        // The shown text is read back from the view, so it matches what the user saw; an empty
        // query comes back as an empty string.
        resultIntent.putExtra(LINK, _textViewUrl.getText().toString());
        resultIntent.putExtra(SEARCH_QUERY_RESULT_FROM_DIALOG, searchEdit.getText()
        		.toString());
        setResult(RESULT_OK, resultIntent);		
        finish();
    }

    private void cancelDialog() 
    {
        finish();
    }    
    

	
}
