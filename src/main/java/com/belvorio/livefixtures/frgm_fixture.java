/*
 * A fragment whose four region rows each open the matching fixtures list: English, European,
 * Scottish or international. It only inflates its layout and wires the click listeners; each list
 * then picks the competition and its number.
 */
package com.belvorio.livefixtures;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class frgm_fixture extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_frgm_fixture, container,
                false);

        // All four ids must exist in fragment_frgm_fixture, or the setOnClickListener calls below
        // throw NullPointerException.
        LinearLayout lnrEngl = view.findViewById(R.id.lnrEngl);
        LinearLayout lnrEuro = view.findViewById(R.id.lnrEurop);
        LinearLayout lnrScot = view.findViewById(R.id.lnrScot);
        LinearLayout lnrIntr = view.findViewById(R.id.lnrInter);
        lnrEngl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks arrive while the fragment is attached, so getActivity gives the host
                // activity to start from.
                startActivity(new Intent(getActivity(),fixtures_english.class));
            }
        });
        lnrEuro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),fixtures_european.class));
            }
        });
        lnrScot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),fixtures_scottish.class));
            }
        });
        lnrIntr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),fixtures_internationals.class));
            }
        });
        return view;
    }
}
