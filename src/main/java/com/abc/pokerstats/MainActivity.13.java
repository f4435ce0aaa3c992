package com.abc.pokerstats;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import java.util.Arrays;
import unnamed.BaseActivity;

public class MainActivity extends BaseActivity {
	public ProgressBar progressBar2;
	public ImageButton imageButton;
	public Carta[] cc;
	public String firstPlayerName;
	public int countryGraph;
	public androidx.appcompat.app.b dialog;
	public int mode=0;

	public class HandResult {
		public final String text; public final Carta[] hand;
		public HandResult(String text,Carta[] hand){this.text=text;this.hand=hand;}
	}

	public class Candidate {
		public final int n; public final String labeln;
		public final Carta[] hand;
		public Candidate(int n,String labeln,Carta[] hand){this.n=n;this.labeln=labeln;this.hand=hand;}
	}

	public class Combination {
		public final Carta[] c; public final char[] rankc;
		public Combination(Carta[] c,char[] rankc){this.c=c;this.rankc=rankc;}
	}

	/**
	 * Returns the label and five cards of the highest straight, ace-high tried first, or text "0"
	 * with a null hand when none qualifies; n must equal the number of cards in c.
	 */
	public final HandResult findStraight(Carta[] c,int n){
		String line,sline,s="";
		int REP=2;
		String[] cards={"9DJQK","89DJQ","789DJ","6789D","56789","45678","34567","23456","A2345"};
		CardKeys keys=sortAndEncode(c,REP);
		char[] rar=keys.ranks,rax=Arrays.copyOfRange(rar,0,rar.length);
		char[] sta=keys.suits,stx=Arrays.copyOfRange(sta,0,sta.length);
		char[] joker=keys.buildMarks();
		Carta ctemp; Carta[] cx=Arrays.copyOfRange(c,0,c.length),fc;
		int[] rc=new int[n];Arrays.fill(rc,1);

		boolean B;
		int w,h,l,J,M,K,removed=0;
		// collapse repeated ranks, counting how many cards share each rank
		for(w=1;w<(l=n-removed);++w)
			if(rax[w]==rax[w-1]){
				// The duplicate is moved to the end of cx and --w re-checks the same slot, so
				// three of a rank collapse too; rc[w] then counts that rank, and l ends as the
				// number of distinct ranks.
				ctemp=cx[w];for(K=w;K<n-1;++K){rax[K]=rax[K+1];stx[K]=stx[K+1];cx[K]=cx[K+1];}
				cx[n-1]=ctemp;--w;++removed;++rc[w];
			}
		char[] rk=Arrays.copyOfRange(rax,0,l);
		line=String.valueOf(rk);sline=String.valueOf(Arrays.copyOfRange(stx,0,l));
		if((w=line.indexOf("DJQKA"))>=0){
			fc=new Carta[5];h=w+4;char suit=sline.charAt(h);
			if(mode==1){	//modalidad 1
				// first and last bound the cards of c whose ranks run from rk[w] to rk[h]; last is
				// made exclusive for copyOfRange.
				int first=0,last=0;
				for(int k=0;k<n;++k)if(rar[k]==rk[w]){first=k;break;}
				for(int k=n-1;k>=0;--k)if(rar[k]==rk[h]){last=k;break;}
				++last;
				int[] cnt=Arrays.copyOfRange(rc,w,w+5),m=new int[5];
				// m[k] is the product of cnt[k..4]; for cnt {1,2,1,1,2} m is {4,4,2,2,2}.
				for(int k=0;k<5;++k){int p=1;for(int j=k;j<5;++j)p*=cnt[j];m[k]=p;}
				char[] smark=Arrays.copyOfRange(joker,first,last);
				Carta[] sub=Arrays.copyOfRange(c,first,last);
				J=0;M=0;
				for(Combination cm:buildCombinations(0,0,cnt,m,sub,smark)){
					J=0;M=0;B=false;
					// With caps of two 'J' and three 'M', a combination is accepted only with
					// exactly two J and three M marks among its five cards.
					for(int k=0;k<5;++k){
						char ch=cm.rankc[k];
						if(ch=='J'&&J<2)++J;else
							if(ch=='M'&&M<3)++M;
						if(J+M==5){B=true;fc=cm.c;suit=fc[4].suit;}
					}if(B)break;
				}
				// With no accepted combination, including when none was built, the ace-high case
				// returns "0" and lower straights are not tried.
				B=J+M<5;
			}else B=false;
			if(!B){
				switch(suit){
					case 'C': s=getString(R.string.corazones);break;
					case 'D': s=getString(R.string.diamantes);break;
					case 'P': s=getString(R.string.picas);break;
					case 'T': s=getString(R.string.treboles);break;
				}s=getString(R.string.Jugada6_as,s);
				Carta[] hand=mode==1?Arrays.copyOfRange(fc,0,5):Arrays.copyOfRange(cx,w,5+w);
				return new HandResult(s,hand);
			}
			return new HandResult("0",null);
		}
		// The second pass rebuilds every working copy and counter from a fresh encoding, because
		// the first pass shifted its copies.
		keys=sortAndEncode(c,3);
		rar=keys.ranks;rax=Arrays.copyOfRange(rar,0,rar.length);
		sta=keys.suits;stx=Arrays.copyOfRange(sta,0,sta.length);
		joker=keys.buildMarks();
		cx=Arrays.copyOfRange(c,0,c.length);
		rc=new int[n];Arrays.fill(rc,1);
		removed=0;
		for(w=1;w<(l=n-removed);++w)
			if(rax[w]==rax[w-1]){
				ctemp=cx[w];for(K=w;K<n-1;++K){rax[K]=rax[K+1];stx[K]=stx[K+1];cx[K]=cx[K+1];}
				cx[n-1]=ctemp;--w;++removed;++rc[w];
			}
		rk=Arrays.copyOfRange(rax,0,l);
		line=String.valueOf(rk);sline=String.valueOf(Arrays.copyOfRange(stx,0,l));
		// Patterns run from king-high down to A2345, so the first match is the highest straight.
		for(int i=0;i<9;++i)
			if((w=line.indexOf(cards[i]))>=0){
				fc=new Carta[5];h=w+4;char r=line.charAt(h),suit=sline.charAt(h);
				if(mode==1){	//modalidad 1
					int first=0,last=0;
					for(int k=0;k<n;++k)if(rar[k]==rk[w]){first=k;break;}
					for(int k=n-1;k>=0;--k)if(rar[k]==rk[h]){last=k;break;}
					++last;
					int[] cnt=Arrays.copyOfRange(rc,w,w+5),m=new int[5];
					for(int k=0;k<5;++k){int p=1;for(int j=k;j<5;++j)p*=cnt[j];m[k]=p;}
					char[] smark=Arrays.copyOfRange(joker,first,last);
					Carta[] sub=Arrays.copyOfRange(c,first,last);
					J=0;M=0;
					for(Combination cm:buildCombinations(0,0,cnt,m,sub,smark)){
						J=0;M=0;B=false;
						for(int k=0;k<5;++k){
							char ch=cm.rankc[k];
							if(ch=='J'&&J<2)++J;else
								if(ch=='M'&&M<3)++M;
							if(J+M==5){B=true;fc=cm.c;r=fc[4].rank;suit=fc[4].suit;}
						}if(B)break;
					}
					// In mode 1 a straight without an accepted combination falls through to the
					// next lower pattern.
					if(J+M<5)continue;
				}
				switch(r){
					case 'D': line=getString(R.string.Jugada6_d);break;
					case 'J': line=getString(R.string.Jugada6_j);break;
					case 'Q': line=getString(R.string.Jugada6_q);break;
					case 'K': line=getString(R.string.Jugada6_k);break;
					// The literal "%1$s" is passed in as the first argument so the placeholder
					// survives for the suit in String.format below.
					default: line=getString(R.string.Jugada6_nc,"%1$s",Character.toString(r));
				}
				switch(suit){
					case 'C': s=getString(R.string.corazones);break;
					case 'D': s=getString(R.string.diamantes);break;
					case 'P': s=getString(R.string.picas);break;
					case 'T': s=getString(R.string.treboles);break;
				}line=String.format(line,s);
				// Outside mode 1 the hand comes from cx, whose first l slots hold one card per
				// rank.
				Carta[] hand=mode==1?Arrays.copyOfRange(fc,0,5):Arrays.copyOfRange(cx,w,w+5);
				return new HandResult(line,hand);
			}
		return new HandResult("0",null);
	}
	
	/**
	 * Same highest-first order as findStraight; the five suits at the matched positions must all
	 * be equal.
	 */
	public final HandResult findStraightFlush(Carta[] c){
		String line,sline,s;
		int w,h,n,l,j;
		String[] cards={"9DJQK","89DJQ","789DJ","6789D","56789","45678","34567","23456","A2345"};
		CardKeys keys=sortAndEncode(c,1);
		line=keys.toStrings()[0];sline=keys.toStrings()[1];
		
		for(w=0;w<9;++w)
			if((h=line.indexOf(cards[w]))>=0)
			if(sline.charAt(h)==sline.charAt(h+1)&&sline.charAt(h+1)==sline.charAt(h+2)&&
				sline.charAt(h+2)==sline.charAt(h+3)&&sline.charAt(h+3)==sline.charAt(h+4)){
				if(mode==1){
					n=0;
					String marks=keys.toStrings()[2];
					for(j=h;j<h+5;++j)if(marks.charAt(j)=='J')++n;
					// In mode 1 the run needs exactly two 'J' marks; otherwise a same-suited DJQKA
					// run after it is sought, and h is moved to its index in the full line.
					if(n!=2){	//modalidad 1
						char[] rar=keys.ranks,rax=Arrays.copyOfRange(rar,l=h+5,rar.length);
						char[] sta=keys.suits,stx=Arrays.copyOfRange(sta,l,sta.length);
						int k=(new String(rax)).indexOf("DJQKA");
						if(k<0||stx[k]!=stx[k+1]||stx[k+1]!=stx[k+2]||
							stx[k+2]!=stx[k+3]||stx[k+3]!=stx[k+4])continue;
						for(n=0,l=(h+=k+5)+5,j=h;j<l;++j)if(marks.charAt(j)=='J')++n;
						if(n!=2) continue;
					}
				}
				char r=line.charAt(h+4),st=sline.charAt(h);
				switch(r){
					case 'D': line=getString(R.string.Jugada2_d);break;
					case 'J': line=getString(R.string.Jugada2_j);break;
					case 'Q': line=getString(R.string.Jugada2_q);break;
					case 'K': line=getString(R.string.Jugada2_k);break;
					default: line=getString(R.string.Jugada2_nc,"%1$s",Character.toString(r));
				}switch(st){
					case 'C': s=getString(R.string.corazones);break;
					case 'D': s=getString(R.string.diamantes);break;
					case 'P': s=getString(R.string.picas);break;
					case 'T': s=getString(R.string.treboles);break;
					default: s="";
				}line=String.format(line,s);
				c=Arrays.copyOfRange(keys.sortedCards,h,h+5);return new HandResult(line,c);	
			}return new HandResult("0",null);
	}

	public final HandResult findRoyalFlush(Carta[] c) {
		String line,sline,s;
		int w,n,l,j;
		CardKeys keys=sortAndEncode(c,0);
		line=keys.toStrings()[0];sline=keys.toStrings()[1];
		if((w=line.indexOf("DJQKA"))>=0 && sline.charAt(w)==sline.charAt(w+1) && sline.charAt(w+1)==sline.charAt(w+2) &&
			sline.charAt(w+2)==sline.charAt(w+3) && sline.charAt(w+3)==sline.charAt(w+4)){
			if(mode==1){
				n=0;
				String marks=String.valueOf(keys.toStrings()[2]);
				for(j=w;j<w+5;++j) if(marks.charAt(j)=='J')++n;
				// Same mode 1 rule as in findStraightFlush.
				if(n!=2){	//MODALIDAD 1
					char[] rar=keys.ranks,rax=Arrays.copyOfRange(rar,l=w+5,rar.length);
					char[] sta=keys.suits,stx=Arrays.copyOfRange(sta,l,sta.length);
					int k=(new String(rax)).indexOf("DJQKA");
					if(k<0 || stx[k]!=stx[k+1] || stx[k+1]!=stx[k+2] ||
						stx[k+2]!=stx[k+3] || stx[k+3]!=stx[k+4]) return new HandResult("0",null);
					for(n=0,l=(w+=k+5)+5,j=w;j<l;++j)if(marks.charAt(j)=='J')++n;
					if(n!=2) return new HandResult("0",null);
				}
			}
		}else return new HandResult("0",null);
		// An unknown suit letter gives an empty suit name.
		switch(sline.charAt(w)){
			case 'C': s=getString(R.string.corazones);break;
			case 'D': s=getString(R.string.diamantes);break;
			case 'P': s=getString(R.string.picas);break;
			case 'T': s=getString(R.string.treboles);break;
			default: s="";
		}s=getString(R.string.Jugada1_1,s);
		c=Arrays.copyOfRange(keys.sortedCards,w,w+5);
		return new HandResult(s,c);	
	}
}
