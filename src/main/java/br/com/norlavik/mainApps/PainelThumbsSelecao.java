/*
 * Builds a scrollable grid of ThumbSelecao tiles, one per image file, using a FlowLayout panel
 * whose preferred size follows the viewport width. displayImages must run before run(): it expands
 * PDFs into page images, sorts and de-duplicates the list, and sizes the tile array. run() fills
 * each tile from one of two sources: an order entry read from the PEDIDOCFG properties, or a
 * ".data" cache of thumbnail paths and dimensions. A thumbnail is generated through
 * CreateImageCache when it is missing or uncached. Progress and completion are reported back to
 * MainPhoto.
 */
package br.com.norlavik.mainApps;

import br.com.norlavik.beans.CreateImageCache;
import br.com.norlavik.beans.PDFtoJPG;
import br.com.norlavik.beans.ThumbSelecao;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.PatternSyntaxException;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PainelThumbsSelecao extends JScrollPane implements Runnable {

	private static final long serialVersionUID = 1L;
	/**
	 * Tile size in pixels, reused for the scroll step and for the row-height arithmetic in
	 * Resize_View_Area.
	 */
	private final int Thumb_width = 220;
    private final int Thumb_height = 340;
    /**
     * Counts entries in fullFileList, but setFull_File_List_Length also increments it without
     * adding a file.
     */
    private int fullFileListLength = 0;   
    /**
     * Set only by Resize_View_Area and never below 1, so it is safe as a divisor there.
     */
    private int thumbs_on_row;
    private int lastNumberOfRow = 0;
    private int view_width;
    private int view_height;
    private int thumb_count;
    private boolean firstTime = false;
    private boolean horizontal;
    /**
     * When true, run() skips thumbnail generation entirely and builds every tile from existing
     * thumbnails.
     */
    private boolean recuperacao;
    private File[] fullFileList;
    private ThumbSelecao[] thumbSelecao;
    private final FlowLayout flowLayout;
    public final JPanel panel;
    private final MainPhoto mainPhoto;
    private final int painel;
    private final Propertie properties = new Propertie();
    private final CreateImageCache cic = new CreateImageCache();    
    private final Timerr timer = new Timerr();
    String filesep = System.getProperty("file.separator");    
    /**
     * One-shot flag: the next tile handled in run() is marked duplicated, then the flag is
     * cleared.
     */
    boolean duplicado = false;  

    /**
     * The panel is created here but only installed as the viewport view when run() starts.
     */
    public PainelThumbsSelecao(MainPhoto mp, int p, boolean totalCor, boolean recup) {
        super();
        mainPhoto = mp;
        flowLayout = new FlowLayout();
		flowLayout.setAlignment(20);
		flowLayout.setVgap(10);
		flowLayout.setHgap(10);
		panel = new JPanel();
        panel.setLayout(flowLayout);
        panel.setBackground(new Color(153, 153, 153));
        painel = p;
        recuperacao = recup;
    }

    @Override
    public void run() {
    	// Installing the panel first lets tiles appear while they are added.
    	setViewportView(panel);
    	timer.start();

    	int j1;
    	int thumbsInRow = 0;

		// The first call keeps the panel as it is; later calls clear the tiles left by the
		// previous run.
		if (!firstTime) {

    		firstTime = true;

    	} else {

    		panel.removeAll();

    	}

		// One scroll step moves exactly one row: 340 + 10 = 350 pixels.
		getVerticalScrollBar().setUnitIncrement(Thumb_height + flowLayout.getVgap()); // DEFINE A VELOCIDADE DA BARRA DE ROLAGEM VERTICAL

		// These placeholder images are loaded from the classpath and must be present there.
		ImageIcon formato = new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/erro-jpg.jpg"));
		ImageIcon heic = new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/heictojpg.jpg"));
		ImageIcon erroheic = new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/erroheic.jpg"));
		ImageIcon big = new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/big.jpg"));
		Resize_View_Area();
		thumb_count = 0;
		String w = null, h = null, wd = null, hd = null;
		String[] dataItem = null;
		String pathOs = System.getProperty("PATH_OS");
		String raizPathThumb = System.getProperty("pv.tmp");
		String pathThumb = "";
		String FQDNThumbTemp = null;
		String datai=null;
		// The thumbnail cache index maps a thumbnail name to "path;width;height". It is created
		// empty when absent, and creation errors are ignored.
		File dados=new File(raizPathThumb + filesep + ".data");
		if (!dados.exists()) {
			try {
				dados.createNewFile();
			} catch (IOException ex) {
			}
		}

		String data=dados.toString();

		// A panel-specific prefix, e.g. "3-" for panel 3, used both as an alternate order key and
		// in copied file names.
		String pane=painel+"-";
		// The thumbnail directory mirrors the first file's directory under pv.tmp. For example,
		// "C:\pv\" plus "D:\fotos" becomes "C:\pv\D_\fotos\", because colons after the drive are
		// replaced. On other systems the parent's leading "/" is dropped, so "/var/pv/" plus
		// "/home/x" gives "/var/pv/home/x/".
		if (fullFileListLength > 0) {
			if (System.getProperty("os.name").toLowerCase().contains("win")) {
				pathThumb = raizPathThumb + fullFileList[0].getParent().substring(0) + filesep;
				pathThumb = pathThumb.substring(0, 3)  + pathThumb.substring(3).replaceAll(":", "_");
			} else
				pathThumb = raizPathThumb + fullFileList[0].getParent().substring(1) + filesep;
		}

		for (j1 = 0; j1 < fullFileListLength; j1++) {

			// j1 and thumb_count start at 0 and advance together, so thumbSelecao[thumb_count] is
			// the tile created here.
			thumbSelecao[j1] = new ThumbSelecao(painel, mainPhoto);
			if (!thumbSelecao[j1].isValid())
				thumbSelecao[j1].revalidate();

			thumbSelecao[j1].setPainelID(painel);
			panel.add(thumbSelecao[j1]);	 

			thumbSelecao[j1].setPreferredSize(new Dimension(Thumb_width, Thumb_height));

			// The same Propertie object is switched between the order file and .data. The
			// setFilename order decides which file each later get or set touches.
			properties.setFilename(System.getProperty("PEDIDOCFG"));

	    	String name = fullFileList[j1].getName();
			
			// HEIC files get a placeholder at once; it may be replaced below.
			if (Utils.getExtensionString(name).toLowerCase().equals("heic")) {
				thumbSelecao[thumb_count].setImageIcon(heic);		  
			}
			
	    	// The order entry is looked up by bare name first, then by the panel-prefixed name.
	    	String pedido = properties.getVariavel2(name);    
	    	if (pedido == null)    		
	    		pedido = properties.getVariavel2(pane + name);    		

	    	String nameOriginal;
	    	String nameThumb;
	    	String namePedido;
	    	String FQDNPedido;
	    	String FQDNOriginal;    	
	    	String FQDNThumb;

	    	if (pedido != null) {
	    		
		    	// Order entries are semicolon-separated. Field 12 is the original's full path,
		    	// field 13 a mode and field 14 a flag read later, so at least 15 fields are
		    	// needed.
		    	String[] config = pedido.split(";");
	    		nameOriginal = config[12].substring(config[12].lastIndexOf(filesep) + 1);
	    		String pathOriginal = config[12].substring(0, config[12].lastIndexOf(filesep) + 1);

	    		nameThumb = Utils.renomeiaParaJPG(nameOriginal);
	    		// In modes rev, prod and pers, a non-JPEG original is referenced by its
	    		// JPG-renamed, prefixed copy.
	    		if (config[13].equals("rev") || config[13].equals("prod") || config[13].equals("pers")) {	    			
		    		if (!Utils.getExtensionString(nameOriginal).toLowerCase().contains("jp"))   
		    			namePedido = pane + Utils.renomeiaParaJPG(nameOriginal);
		    		else
		    			namePedido = pane + nameOriginal;		    			    	
	    		}
	    		else	    			
	    			namePedido = pane + nameOriginal;

	    		// PATH_OS is concatenated directly, so it must end with a separator.
	    		FQDNThumbTemp = pathOs + namePedido;
    			FQDNPedido = pathOs + namePedido;
	    		FQDNOriginal = config[12];
	    		
		    	properties.setFilename(data);
		    	// A cached path overrides the computed one and also replaces pathThumb for all
		    	// following files.
		    	datai = properties.getVariavel(nameThumb);
	    		if (datai != null) {
	    			dataItem = datai.split(";");
					FQDNThumb = dataItem[0];
					pathThumb = FQDNThumb.substring(0, FQDNThumb.lastIndexOf(filesep) + 1);
	    		} else
	    			FQDNThumb = pathThumb + nameThumb;
				
	    	}
	    	else {

	    		// Without an order entry the file itself is both the source and the original.
	    		String pathOriginal = fullFileList[j1].getParent()+filesep;
	    		nameOriginal = fullFileList[j1].getName();
	    		nameThumb = Utils.renomeiaParaJPG(nameOriginal);
	    		FQDNOriginal = fullFileList[j1].toString().trim();  		
	    		
				FQDNThumb = pathThumb + nameThumb;
	    		FQDNPedido = fullFileList[j1].toString().trim();
	    		
	    	}

	    	// A three-field cache entry supplies width and height; any other length falls back to
	    	// 1024x768. With no entry at all, w and h keep the previous file's values and dataItem
	    	// stays null, which forces regeneration below.
	    	try {
	    		dataItem = null;
		    	properties.setFilename(data);
	    		datai = properties.getVariavel(nameThumb);
				if (datai != null) {
		    		dataItem = datai.split(";");
					if (dataItem.length == 3) {
						w = dataItem[1];
						h = dataItem[2];
						wd = w;
						hd = h;
						// Width >= height counts as horizontal, so a cached 800x800 image is
						// horizontal.
						horizontal = Double.parseDouble(w) >= Double.parseDouble(h);
					} else {
						w = "1024";
						h = "768";
						wd = w;
						hd = h;
					}
				}
			} catch (PatternSyntaxException ex) {
				System.out.println("172 pts  " + ex);
				w = "1024";
				h = "768";
				wd = w;
				hd = h;
			}
			
			// Percentage progress: with 4 files, the second gives (2*100)/4 = 50.
			mainPhoto.setProgressValueBar1((int) ((float) ((j1 + 1) * 100) / getFull_file_list().length));
			  
			boolean ok;

		    // The thumbnail is regenerated only outside recovery mode, and only if its file is
		    // missing or has no cache entry.
		    if (!recuperacao && (!new File(FQDNThumb).exists() || dataItem == null)) {
		    		    	
		    	if (!new File(pathThumb).exists())
		    		new File(pathThumb).mkdirs();		  
		    	
				try {

					ok = cic.createImageCache(FQDNPedido, FQDNThumb, 1024.0, 768.0);
				  	
					if (ok) {
					  	  
						thumbSelecao[thumb_count].setImageIcon(cic.getThumb());
						thumbSelecao[thumb_count].setImageBuffer(cic.getBuf());
						thumbSelecao[thumb_count].setFile(FQDNOriginal, nameOriginal);
						thumbSelecao[thumb_count].setFullThumbs(FQDNThumb);
						thumbSelecao[thumb_count].setConfigPadrao();
						thumbSelecao[thumb_count].setToolTipText(nameOriginal);
						w = cic.getW();
						h = cic.getH();	  
						// Strict > here, so a freshly generated square image counts as vertical,
						// unlike the cached (204) and copied (327) paths.
						horizontal = Double.parseDouble(w) > Double.parseDouble(h);
						thumbSelecao[thumb_count].setOrientacao(horizontal);	  
						thumbSelecao[thumb_count].setImageResolucao(w, h);
						thumbSelecao[thumb_count].setImageResolucaoOriginal(w, h, horizontal);
						
						// Only the first matching condition sets a quality code: big 4,
						// progressive 1, CMYK 2, alpha 3. Otherwise none is set.
						if (cic.isBig()) {
							thumbSelecao[thumb_count].qualidade(4);
						} else if (cic.isProgressive()) {
							thumbSelecao[thumb_count].qualidade(1);
						} else if (cic.isCmyk()) {
							thumbSelecao[thumb_count].qualidade(2);
						} else if (cic.isAlpha()) {
							thumbSelecao[thumb_count].qualidade(3);
						}
						
						// The last setFilename pointed at .data, so the path and dimensions are
						// cached there for later runs.
						properties.setVariavel(nameThumb, FQDNThumb + ";" + w + ";" + h);

					} else if (cic.isBig()) {
						thumbSelecao[thumb_count].labelName.setText(nameOriginal);
						thumbSelecao[thumb_count].labelResolucao.setText(cic.getW() + "x" + cic.getH());
						thumbSelecao[thumb_count].setImageIcon(big);
						thumbSelecao[thumb_count].setToolTipText("big");
					}
					else if (Utils.getExtensionString(name).toLowerCase().equals("heic")) {
						thumbSelecao[thumb_count].setImageIcon(erroheic);		  
					} else {
						thumbSelecao[thumb_count].labelName.setText(nameOriginal);
						String err = cic.getErr();
						// The combined check must come first, since each single-code branch would
						// also match.
						if (err.contains("1 - ") && err.contains("2 - ")) {
							formato = new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/mem-corr.png"));
							thumbSelecao[thumb_count].setImageIcon(formato);
						}
						else if (err.contains("1 - ")) {
							formato = new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/memoria.png"));
							thumbSelecao[thumb_count].setImageIcon(formato);
						}
						else if (err.contains("2 - ")) {
							formato = new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/corrompido.png"));
							thumbSelecao[thumb_count].setImageIcon(formato);
						}
						else if (err.contains("3 - ")) {
							formato = new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/corrompido.png"));
							thumbSelecao[thumb_count].setImageIcon(formato);
						}
						else if (err.contains("4 - ")) {
							formato = new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/memoria.png"));
							thumbSelecao[thumb_count].setImageIcon(formato);
						}
					}
				} catch (NumberFormatException ex) {
				    // A non-numeric width or height yields the generic error icon. The cache entry
				    // "1;0" then makes the next run treat it as cached and horizontal.
				    thumbSelecao[thumb_count].setImageIcon(formato);
				    thumbSelecao[thumb_count].setToolTipText(nameOriginal);
				    properties.setVariavel(nameThumb, FQDNThumb + ";" + "1" + ";" + "0");
				}	      
				
			} else {
				
		    	// Reuses an existing thumbnail file, with dimensions from the cache step above.
		    	if (pedido == null) {
		    		
					cic.createImageThumb(FQDNThumb, 200, "");
					thumbSelecao[thumb_count].setImageIcon(cic.getThumb());
					thumbSelecao[thumb_count].setImageBuffer(cic.getBuf());
					thumbSelecao[thumb_count].setFile(FQDNOriginal, nameOriginal);
					thumbSelecao[thumb_count].setFullThumbs(FQDNThumb);
					thumbSelecao[thumb_count].setConfigPadrao();
					thumbSelecao[thumb_count].setOrientacao(horizontal);
					thumbSelecao[thumb_count].setImageResolucao(w, h);
					thumbSelecao[thumb_count].setImageResolucaoOriginal(wd, hd, horizontal);
					thumbSelecao[thumb_count].setToolTipText(nameOriginal);
					
		    	} else {
		    		
		    		mainPhoto.getPainelCount();
		    		thumbSelecao[thumb_count].getSelecionado();
		    		String[] config = pedido.split(";");
		    		
		    		// Flag "s" builds the tile from the prefixed copy under PATH_OS and reads that
		    		// copy's dimensions.
		    		if (config[14].equals("s")) {
		    			
		    			cic.createImageThumb(FQDNThumbTemp, 200, "");
						thumbSelecao[thumb_count].setImageIcon(cic.getThumb());
						thumbSelecao[thumb_count].setImageBuffer(cic.getBuf());
		    			thumbSelecao[thumb_count].setThumbsRecup(FQDNThumbTemp);
						w = cic.getW();
						h = cic.getH();	  
						horizontal = Double.parseDouble(w) >= Double.parseDouble(h);
						thumbSelecao[thumb_count].setOrientacao(horizontal);	  
						thumbSelecao[thumb_count].setImageResolucao(w, h);
						thumbSelecao[thumb_count].setImageResolucaoOriginal(wd, hd, horizontal);
						thumbSelecao[thumb_count].setRecuperacao(nameOriginal, FQDNOriginal);
						thumbSelecao[thumb_count].setFullThumbs(FQDNThumb);
						
						if (recuperacao) thumbSelecao[thumb_count].setRecup();				  
					  
						thumbSelecao[thumb_count].setToolTipText(nameOriginal);						
						
		    		} else {
			    		cic.createImageThumb(FQDNThumb, 200, "");
						thumbSelecao[thumb_count].setImageIcon(cic.getThumb());
						thumbSelecao[thumb_count].setImageBuffer(cic.getBuf());
						thumbSelecao[thumb_count].setFullThumbs(FQDNThumb);
						thumbSelecao[thumb_count].setOrientacao(horizontal);	  
						thumbSelecao[thumb_count].setImageResolucao(w, h);
						thumbSelecao[thumb_count].setImageResolucaoOriginal(wd, hd, horizontal);
						thumbSelecao[thumb_count].setRecuperacao(nameOriginal, FQDNOriginal);

						if (recuperacao) thumbSelecao[thumb_count].setRecup();				  
					  
						thumbSelecao[thumb_count].setToolTipText(nameOriginal);
		    		}
		    		
		    	}

			    // Only on this path, the list entry is replaced by the original's path, so
			    // getFull_file_list then reports originals.
			    fullFileList[j1] = new File(FQDNOriginal);		    	
		    }

			if (duplicado) {
				thumbSelecao[thumb_count].setDuplicado();	  	  
				duplicado = false;
			}
			
			thumb_count++;
			// The counter runs 0..thumbs_on_row before resetting, so with 4 per row the area is
			// resized after the 5th, 10th and 15th tiles.
			if (thumbsInRow == thumbs_on_row) {
				Resize_View_Area();
				thumbsInRow = 0;
			} else {
				thumbsInRow++;
			}

			validate();

		}

		// A final resize covers the last partial batch before the main window's B2 control is
		// enabled.
		timer.stop();
		Resize_View_Area();
		setViewportView(panel);
		validate();
		mainPhoto.setEnableB2();

    }

    /**
     * Sizes the tile array without touching the file list. q must be at least fullFileListLength
     * before run().
     */
    public void recuperaTotalFile (int q) {    	
    	 thumbSelecao = new ThumbSelecao[q];
   }

   /**
    * Always switches recovery mode off; the argument is not read.
    */
   public void setRecup (boolean recup) { 
   	recuperacao = false;
   }

   public void setDuplicado () { 
	   	duplicado = true;
   }
   
    /**
     * The recuperacao argument is not read. The initial height assumes one tile per row: n * (340
     * + 10).
     */
    public void displayImages(File[] files, boolean recuperacao) {
        // Remove old Thumbs
        panel.removeAll();

        fullFileList = processPDFs(files);
        if (fullFileList != null) {
			fullFileListLength = fullFileList.length;
        } else {
			fullFileListLength = 0;
        }
        // Reset Elements
        int width = Thumb_width;
        int height = fullFileListLength * (Thumb_height + flowLayout.getVgap());
       
        panel.setPreferredSize(new Dimension(width, height));
        thumbSelecao = new ThumbSelecao[fullFileListLength];

    }

    /**
     * PDFs are replaced by their converted page files. The TreeSet sorts by path and drops
     * duplicates. The progress bar receives the raw index here, not a percentage.
     */
    private File[] processPDFs(File[] files) {
        List<File> processedFiles = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            String name = files[i].toString().trim().toLowerCase();
            if (name.endsWith(".pdf")) {
                File[] pdfFiles = convertPDFtoJPG(files[i]);
                if (pdfFiles != null)
                    processedFiles.addAll(Arrays.asList(pdfFiles));
            } else {
                processedFiles.add(files[i]);
            }
            mainPhoto.setProgressValueBar1(i);
        }
        Set<File> uniqueFiles = new TreeSet<>(processedFiles);
        return uniqueFiles.toArray(new File[0]);
    }

    /**
     * Runs the conversion on a one-thread executor. The first get() already blocks until done, and
     * the loop exits once isDone is true, even after an exception. The second get() then returns
     * the pages, or null on failure. The executor is shut down in every case.
     */
    private File[] convertPDFtoJPG(File pdfFile) {
        ExecutorService executor = Executors.newFixedThreadPool(1);
        Callable<File[]> callable = new PDFtoJPG(mainPhoto, pdfFile);
        Future<File[]> future = executor.submit(callable);
        File[] result = null;

        while (!future.isDone()) {
            try {
                System.out.println("The method return value : " + Arrays.toString(future.get()));
            } catch (InterruptedException | ExecutionException e) {
                System.out.println("Error getting future result: " + e);
                continue;
            }
            break; // Break out of loop once the task is done
        }

        try {
            result = future.get();
        } catch (InterruptedException | ExecutionException ex) {
            System.out.println("Error getting future result for PDF conversion: " + ex);
        } finally {
            executor.shutdownNow();
        }

        return result;
    }
    
    //O layout varia de acordo com a largura da janela
    public void Resize_View_Area() {

    	// A zero width before the component is shown still yields one tile per row. With width
    	// 925, 925 / (220 + 10) = 4.
    	view_width = getWidth();

    	byte margin = 0;
    	thumbs_on_row = (view_width - margin) / (Thumb_width + flowLayout.getVgap());
    	thumbs_on_row = thumbs_on_row != 0 ? thumbs_on_row : 1;

    	//Atribui a quantidade de linhas necessarias para mostrar os Thumbs
    	int rows = thumb_count / thumbs_on_row;
    	if (lastNumberOfRow != rows) {
    		if ((thumb_count % thumbs_on_row) != 0) {
    			rows++;
    		}
    		view_height = rows * (Thumb_height + flowLayout.getVgap());
    		panel.setPreferredSize(new Dimension(Thumb_width, view_height + Thumb_height));
    		//A mudanca de dimensao so ocorre caso a quantidade de linhas seja alterada
    	} else {
    		lastNumberOfRow = rows;
    	}

    }

    //Devolve o numero de Thumbs por Linha:
    public int getNumberOfThumbsOnRow() {
        return thumbs_on_row;
    }

    public File[] getFull_file_list() {
        return fullFileList;
    }

    public int getFull_File_List_Length() {
        return fullFileListLength;
    }

    /**
     * Adds a blank tile and counts it; the file argument is not read, and the tile is not stored
     * in thumbSelecao.
     */
    public void setFull_File_List_Length(File f1) {
        panel.add(new ThumbSelecao(painel, mainPhoto));
        fullFileListLength++;   
        Resize_View_Area();
    }
   
    /**
     * Returns the live array, not a copy, so callers see and can change the tiles run() fills.
     */
    public ThumbSelecao[] getThumbPanel() {
      return thumbSelecao;
    }
     
}
